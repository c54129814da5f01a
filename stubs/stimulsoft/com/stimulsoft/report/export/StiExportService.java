// Stand-in for Stimulsoft Reports.Java, which the registry does not serve: writes a rendered report in one format.
package com.stimulsoft.report.export;

import com.stimulsoft.base.exception.StiException;
import com.stimulsoft.report.StiReport;

import java.io.OutputStream;

public interface StiExportService {

    void export(StiReport report, OutputStream output, StiExportSettings settings) throws StiException;
}
