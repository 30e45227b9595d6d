/*
 * Checks that reading the mapping workbook keeps only rows marked for migration, as five strings
 * per row in content, and collects tag names from the second sheet into Tags. A missing workbook
 * must not throw and must leave both empty.
 */
package com.tr.zaldeLio;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ReadXpathFromDataMappingSheetTest {

	@BeforeEach
	void clearEntries() {
		Entries.clear();
	}

	@Test
	void keepsRowsToBeMigratedAndTakesTagsFromTheSecondSheet() {
		new ReadXpathFromDataMappingSheet().readDataMappingSheet("Sample_DataMapping.xlsx");

		// Six kept rows of five strings each give 30.
		assertEquals(6 * 5, ReadXpathFromDataMappingSheet.content.size());
		// The first kept row holds its xpath, the YES migration mark, then three mapping values.
		assertEquals(Arrays.asList("//outline.name.block/label", "YES", "Heading", "Header", "label"),
				ReadXpathFromDataMappingSheet.content.subList(0, 5));
		assertFalse(ReadXpathFromDataMappingSheet.content.contains("//note"));
		// a blank row and a row without a ToBeMigrated cell are skipped
		assertFalse(ReadXpathFromDataMappingSheet.content.contains("//para/empty"));
		// Tags is compared as a set, so its order is not checked.
		assertEquals(new HashSet<>(Arrays.asList("ital", "bold")), ReadXpathFromDataMappingSheet.Tags);
	}

	@Test
	void missingMappingFileIsLoggedAndLeavesNothingRead() {
		// The missing file is handled inside the reader, so no exception reaches the test.
		assertDoesNotThrow(() -> new ReadXpathFromDataMappingSheet().readDataMappingSheet("Missing.xlsx"));

		assertTrue(ReadXpathFromDataMappingSheet.content.isEmpty());
		assertTrue(ReadXpathFromDataMappingSheet.Tags.isEmpty());
	}
}
