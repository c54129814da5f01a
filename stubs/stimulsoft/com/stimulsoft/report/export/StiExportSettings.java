// Stand-in for Stimulsoft Reports.Java, which the registry does not serve: the settings of an export; the stand-in's exports have none.
package com.stimulsoft.report.export;

/**
 * Has no options in this stub, unlike Stimulsoft's export settings.
 */
public class StiExportSettings {
}
