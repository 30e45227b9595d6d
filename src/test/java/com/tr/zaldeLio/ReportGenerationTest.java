/*
 * Runs main end to end on the sample mapping workbook, XML and Word document, then reads back the
 * Match and Discrepancies workbooks it writes under StyleReport, with the fourth argument as the
 * file name suffix. A second test writes one overlong cell directly through loadContenttoExcel to
 * check the cut at Excel's cell limit.
 */
package com.tr.zaldeLio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.FileInputStream;
import java.util.Collections;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ReportGenerationTest {

	@BeforeEach
	void clearEntries() {
		Entries.clear();
	}

	@Test
	void mainWritesMatchAndDiscrepanciesReportsForTheSamples() throws Exception {
		ReportGeneration.main(new String[] { "Sample_DataMapping.xlsx", "Sample.xml", "Sample.docx", "Sample" });

		Sheet match = readReport("Match");
		Sheet discrepancies = readReport("Discrepancies");
		// Both reports share one header row, with Source Xpath in column 0 and Transformation Data
		// in column 8.
		for (Sheet sheet : new Sheet[] { match, discrepancies }) {
			assertEquals("Source Xpath", sheet.getRow(0).getCell(0).getStringCellValue());
			assertEquals("Transformation Data", sheet.getRow(0).getCell(8).getStringCellValue());
		}
		Row paragraph = match.getRow(1);
		assertEquals("The first body paragraph of the sample document.", paragraph.getCell(1).getStringCellValue());
		// Column 3 holds the match result as the text true or false.
		assertEquals("true", paragraph.getCell(3).getStringCellValue());
		assertEquals("false", discrepancies.getRow(1).getCell(3).getStringCellValue());
	}

	@Test
	void cellTextOverTheExcelLimitIsCut() throws Exception {
		XSSFSheet sheet = new XSSFWorkbook().createSheet();
		// 40000 characters is over Excel's limit of 32767 characters per cell.
		String text = String.join("", Collections.nCopies(40000, "x"));

		new ReportGeneration("Sample.docx").loadContenttoExcel(sheet, Collections.singletonList(new String[] { text }), null);

		// The single data row is written to row 1, and its 40000 characters are cut to 32760.
		assertEquals(32760, sheet.getRow(1).getCell(0).getStringCellValue().length());
	}

	/**
	 * Loads the whole workbook before the stream closes, then returns its first sheet.
	 */
	private Sheet readReport(String kind) throws Exception {
		try (FileInputStream in = new FileInputStream("StyleReport/StyleReport_" + kind + "_Sample.xlsx")) {
			return new XSSFWorkbook(in).getSheetAt(0);
		}
	}
}
