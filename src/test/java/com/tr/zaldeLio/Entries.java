package com.tr.zaldeLio;

/** Empties the shared static entry lists, so that each test starts from none. */
class Entries {

	static void clear() {
		ReportGeneration.content.clear();
		ReportGeneration.Tags.clear();
		ReportGeneration.paragraph.clear();
		ReportGeneration.footnote.clear();
		ReportGeneration.header.clear();
		ReportGeneration.table.clear();
		ReportGeneration.styleDiff.clear();
		ReportGeneration.styleMatch.clear();
	}
}
