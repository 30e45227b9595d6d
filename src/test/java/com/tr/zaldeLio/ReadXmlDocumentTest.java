/*
 * Checks that reading the mapping workbook and then the sample XML sorts each mapped text into the
 * header, footnote, table or paragraph list. Each entry is four strings in a row: xpath, style,
 * text and tag, with "No Transformation Data" where no tag applies.
 */
package com.tr.zaldeLio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ReadXmlDocumentTest {

	@BeforeEach
	void clearEntries() {
		Entries.clear();
	}

	@Test
	void sortsEntriesByXpathWithParentTextForShortTextAndTheirTags() throws Exception {
		ReadXmlDocument reader = new ReadXmlDocument();
		reader.readDataMappingSheet("Sample_DataMapping.xlsx");
		reader.readXML("Sample.xml");

		// "Chapter 1" is 20 characters or fewer: its parent's text is taken
		assertEquals(Arrays.asList("//outline.name.block/label", "Header", "Chapter 1 Sample Heading", "No Transformation Data"),
				ReadXmlDocument.header);
		assertEquals(Arrays.asList("//footnote/para", "FootnoteText", "A footnote text from the source document.", "No Transformation Data"),
				ReadXmlDocument.footnote);
		assertEquals(Arrays.asList("//table/cell", "TableText", "A table cell text from the source document.", "bold"),
				ReadXmlDocument.table);
		// Six paragraph entries of four strings each give 24.
		assertEquals(6 * 4, ReadXmlDocument.paragraph.size());
		// Indexes 16 to 19 are the fifth entry (4 × 4 = 16), the one tagged ital.
		assertEquals(Arrays.asList("//para/ital", "BodyText", "An italic sentence from the source document.", "ital"),
				ReadXmlDocument.paragraph.subList(16, 20));
	}
}
