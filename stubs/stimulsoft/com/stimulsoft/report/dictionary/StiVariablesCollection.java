// Stand-in for Stimulsoft Reports.Java, which the registry does not serve: the variables of a template's dictionary.
package com.stimulsoft.report.dictionary;

import java.util.ArrayList;

public class StiVariablesCollection extends ArrayList<StiVariable> {
}
