// Stand-in for Stimulsoft Reports.Java, which the registry does not serve: the classes that templates may name, by their
// simple name, in the "Ident" of a data source or a database.
package com.stimulsoft.report;

import com.stimulsoft.report.dictionary.StiDataSource;
import com.stimulsoft.report.dictionary.StiDatabase;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StiOptions {

    private StiOptions() {
    }

    public static final class Services {

        private static final List<Class<? extends StiDataSource>> DATA_SOURCES = new CopyOnWriteArrayList<>();
        private static final List<Class<? extends StiDatabase>> DATA_BASES = new CopyOnWriteArrayList<>();

        private Services() {
        }

        public static List<Class<? extends StiDataSource>> getDataSource() {

            return DATA_SOURCES;
        }

        public static List<Class<? extends StiDatabase>> getDataBases() {

            return DATA_BASES;
        }
    }
}
