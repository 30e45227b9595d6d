/*
 * Tests how ValidateStyle sorts entries into the styleMatch and styleDiff row lists by comparing
 * them with Sample.docx. Each test fills the static paragraph, footnote, header or table lists by
 * hand, calls the matching validate method and reads fixed columns of the resulting String arrays.
 * In paragraph, footnote and header rows, index 1 holds the text, 3 the style result, 4 the
 * expected style, 5 the style found and 6 the tag result. Table rows hold the text at 3 and 4 and
 * two true/false results at 5 and 6.
 */
package com.tr.zaldeLio;

import static com.tr.zaldeLio.ValidateStyle.footnote;
import static com.tr.zaldeLio.ValidateStyle.header;
import static com.tr.zaldeLio.ValidateStyle.paragraph;
import static com.tr.zaldeLio.ValidateStyle.styleDiff;
import static com.tr.zaldeLio.ValidateStyle.styleMatch;
import static com.tr.zaldeLio.ValidateStyle.table;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ValidateStyleTest {

	/**
	 * Texts looked up in Sample.docx; the style and run formatting found there decide each
	 * outcome.
	 */
	static final String PLAIN = "The first body paragraph of the sample document.";
	static final String WRONG_STYLE = "The second body paragraph, migrated under a wrong style.";
	static final String ITALIC = "An italic sentence from the source document.";
	static final String BOLD = "A bold sentence from the source document.";
	static final String FOOTNOTE = "A footnote text from the source document.";
	static final String HEADER = "Chapter 1 Sample Heading";
	static final String BOLD_CELL = "A table cell text from the source document.";
	static final String ITALIC_CELL = "An italic table cell text.";

	ValidateStyle validator;

	@BeforeEach
	void openSample() throws IOException {
		// The lists are cleared before the validator opens the document, so every test starts with
		// no entries or rows.
		Entries.clear();
		validator = new ValidateStyle("Sample.docx");
	}

	/**
	 * Appends one entry as four strings, in the order the validators read them: xpath, style,
	 * text, tag.
	 */
	static void entry(List<String> entries, String style, String text, String tag) {
		entries.addAll(Arrays.asList("//xpath", style, text, tag));
	}

	@Test
	void wrongOrMissingStyleGivesDiscrepancyRowInEachPart() throws IOException {
		// Each part gets one entry with a wrong style and one whose text has no style, giving
		// seven discrepancy rows in call order.
		entry(paragraph, "BodyText", WRONG_STYLE, "No Transformation Data");
		entry(paragraph, "BodyText", "A body paragraph left without a style.", "No Transformation Data");
		entry(footnote, "BodyText", FOOTNOTE, "No Transformation Data");
		entry(footnote, "FootnoteText", "A footnote paragraph left without a style.", "No Transformation Data");
		entry(header, "BodyText", HEADER, "No Transformation Data");
		entry(header, "Header", "A header line left without a style.", "No Transformation Data");
		entry(table, "TableText", "A table cell left without a style.", "No Transformation Data");

		validator.validateParaStyle();
		validator.validateFootnoteStyle();
		validator.validateHeaderStyle();
		validator.validateTableStyle();

		assertTrue(styleMatch.isEmpty());
		assertEquals(7, styleDiff.size());
		// WRONG_STYLE expects BodyText, but its paragraph has Heading1.
		assertArrayEquals(new String[] { "false", "BodyText", "Heading1" }, Arrays.copyOfRange(styleDiff.get(0), 3, 6));
		// Text left without a style shows null as the style found.
		assertArrayEquals(new String[] { "false", "BodyText", null }, Arrays.copyOfRange(styleDiff.get(1), 3, 6));
		assertArrayEquals(new String[] { "false", "BodyText", "FootnoteText" }, Arrays.copyOfRange(styleDiff.get(2), 3, 6));
		assertArrayEquals(new String[] { "false", "FootnoteText", null }, Arrays.copyOfRange(styleDiff.get(3), 3, 6));
		assertArrayEquals(new String[] { "false", "BodyText", "Header" }, Arrays.copyOfRange(styleDiff.get(4), 3, 6));
		assertArrayEquals(new String[] { "false", "Header", null }, Arrays.copyOfRange(styleDiff.get(5), 3, 6));
		// A table cell without a style leaves index 2 null.
		assertNull(styleDiff.get(6)[2]);
	}

	@Test
	void italEntryOfFootnoteAndHeaderGivesARow() throws IOException {
		// The ital tag is given to footnote and header entries whose runs are plain.
		entry(footnote, "FootnoteText", FOOTNOTE, "ital");
		entry(header, "Header", HEADER, "ital");

		validator.validateFootnoteStyle();
		validator.validateHeaderStyle();

		// both runs are plain: the italic rule is not met
		assertTrue(styleMatch.isEmpty());
		assertEquals(2, styleDiff.size());
		assertEquals(FOOTNOTE, styleDiff.get(0)[1]);
		assertEquals(HEADER, styleDiff.get(1)[1]);
	}

	@Test
	void plainRunCheckedAfterAnItalicOneGoesToDiscrepancies() throws IOException {
		// The italic entry is checked first; the plain entry after it must still land in styleDiff
		// with index 6 false.
		entry(paragraph, "BodyText", ITALIC, "ital");
		entry(paragraph, "BodyText", PLAIN, "ital");

		validator.validateParaStyle();

		assertEquals(1, styleMatch.size());
		assertEquals(ITALIC, styleMatch.get(0)[1]);
		assertEquals(1, styleDiff.size());
		assertEquals(PLAIN, styleDiff.get(0)[1]);
		assertEquals("false", styleDiff.get(0)[6]);
	}

	@Test
	void boldMatchRowReadsTrMatchTrue() throws IOException {
		entry(paragraph, "BodyText", BOLD, "bold");

		validator.validateParaStyle();

		assertEquals(1, styleMatch.size());
		// For a bold match, index 6 holds true and index 7 holds Bold.
		assertArrayEquals(new String[] { "true", "Bold" }, Arrays.copyOfRange(styleMatch.get(0), 6, 8));
	}

	@Test
	void tableCellGoesToMatchOnlyWhenItsFontRuleHolds() throws IOException {
		// A cell with no transformation tag only needs its style to match. The same bold cell
		// tagged ital fails the italic rule and goes to styleDiff with the results true and false.
		entry(table, "TableText", BOLD_CELL, "No Transformation Data");
		entry(table, "TableText", ITALIC_CELL, "ital");
		entry(table, "TableText", BOLD_CELL, "ital");

		validator.validateTableStyle();

		assertEquals(2, styleMatch.size());
		assertEquals(BOLD_CELL, styleMatch.get(0)[3]);
		assertArrayEquals(new String[] { ITALIC_CELL, ITALIC_CELL, "true", "true" }, Arrays.copyOfRange(styleMatch.get(1), 3, 7));
		assertEquals(1, styleDiff.size());
		assertArrayEquals(new String[] { BOLD_CELL, BOLD_CELL, "true", "false" }, Arrays.copyOfRange(styleDiff.get(0), 3, 7));
	}
}
