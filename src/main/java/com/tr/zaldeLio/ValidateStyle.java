/*
 * Checks the styling of a migrated Word document against expected entries. The constructor loads
 * the .docx and keeps its body paragraphs, footnotes, headers and tables. Each validate method
 * then walks one inherited list of expected entries against the matching part of the document. For
 * every document paragraph whose text contains an entry's text, it compares the paragraph style
 * name with the expected one and, when the entry asks for a transformation, checks italic or bold
 * on the runs. Each result becomes a row in the shared static styleMatch or styleDiff list, which
 * printDifference reads back.
 */
package com.tr.zaldeLio;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFFootnote;
import org.apache.poi.xwpf.usermodel.XWPFHeader;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;

public class ValidateStyle extends ReadXmlDocument {

	Logger logger = LogManager.getLogger(ValidateStyle.class);
	
	/**
	 * Rows for passed and failed comparisons. They are static, so every instance shares them, and
	 * nothing in this class clears them, so rows pile up across calls. Paragraph, footnote and
	 * header rows have nine columns: xpath, expected text, actual paragraph text, style flag,
	 * expected style, actual style, transformation flag, tag and run text. Table rows have seven
	 * columns in a different order.
	 */
	public static List<String[]> styleDiff = new ArrayList<>();
	public static List<String[]> styleMatch = new ArrayList<>();
	/**
	 * Ends with a slash so the constructor can append a relative file name directly; for example,
	 * out.docx becomes the working directory followed by /MigratedDocument/out.docx.
	 */
	static final String migratedDocumentPath = System.getProperty("user.dir") + "/MigratedDocument/";
	/**
	 * Set by the italic and bold checks and reset for each expected entry, not for each paragraph,
	 * so a true value found for one matching paragraph carries over to later matches of the same
	 * entry.
	 */
	boolean fontStyle = false;
	/**
	 * Filled once in the constructor; the validate methods only read these lists and never reload
	 * the document.
	 */
	List<XWPFParagraph> paragraphList;
	List<XWPFFootnote> footnoteList;
	List<XWPFHeader> headerList;
	List<XWPFTable> tableList;

	/**
	 * This method read the migrated document and store it in XWPF
	 * document format to validate the style of the content of that
	 * document.
	 * @param path variable represents the path of the document which is to be validated.
	 * @throws IOException handles FileInputStream error
	 */
	public ValidateStyle(String path) throws IOException {

		// The path must be relative to the MigratedDocument folder, because it is appended to that
		// folder path as is.
		File file = new File(migratedDocumentPath + path);
		FileInputStream inputStream = new FileInputStream(file);
		// The whole package is parsed up front, so a missing or unreadable file fails here and no
		// instance is created.
		XWPFDocument doc = new XWPFDocument(inputStream);
		paragraphList = doc.getParagraphs();
		footnoteList = doc.getFootnotes();
		headerList = doc.getHeaderList();
		tableList = doc.getTables();
	}

	/**
	 * This method validate the style of the paragraphs
	 * which are stored by the read XML document method
	 * and retrieve the data to validate with the migrated
	 * document paragraphs which are in list.
	 * @throws IOException
	 */
	public void validateParaStyle() throws IOException {

		String para_data = "";
		String xpath_data = "";
		String tlogic = "";
		String dataMappingStyle = "";
		String trFlagValue = "";
		// Holds the text of the last run examined; it is cleared after each transformation row so
		// one paragraph's run text does not appear in the next row.
		String TRdata="";
		boolean styleFlag = false;

		// entries come in groups of four: xpath, style, text, transformation logic
		for (int i = 0; i < paragraph.size(); i = i + 4) {
			// The list length must be a multiple of four, otherwise one of these reads throws
			// IndexOutOfBoundsException for the last partial group.
			xpath_data = paragraph.get(i);
			para_data = paragraph.get(i + 2);
			dataMappingStyle = paragraph.get(i + 1);
			tlogic = paragraph.get(i + 3);				
			// The tag starts as the raw logic string and becomes Italic or Bold only when a
			// matching run carries that style, so a failed or unrecognised check reports the logic
			// text itself.
			String TR_Tag=tlogic;
			fontStyle = false;

			for (XWPFParagraph para : paragraphList) {

				// This is a substring match, so one entry can match several paragraphs and produce
				// a row for each.
				if (para.getParagraphText().contains(para_data)) {

					String actualParaStyle = para.getStyle();
					// The expected style is on the left, so a paragraph whose getStyle returns
					// null simply compares as false.
					styleFlag = dataMappingStyle.equals(actualParaStyle);
						String styleFlagvalue = String.valueOf(styleFlag);
						// Entries marked No Transformation Data are judged on paragraph style
						// alone, and their transformation columns stay empty.
						if (tlogic.contains("No Transformation Data")) {
							if(styleFlag) {
								styleMatch.add(new String[] { xpath_data, para_data, para.getParagraphText(), styleFlagvalue,
										dataMappingStyle, actualParaStyle, "", tlogic,"" });
							}else {
								styleDiff.add(new String[] { xpath_data, para_data, para.getParagraphText(), styleFlagvalue,
										dataMappingStyle, actualParaStyle, "", tlogic,"" });
							}

						} else {
							List<XWPFRun> runs = para.getRuns();
							// The switch matches exactly, so a logic value other than ital or bold
							// runs neither case and leaves fontStyle unchanged.
							switch(tlogic) {
							case "ital":
								for (XWPFRun run : runs) {
									// Any exception while reading a run, such as a run with no
									// text at position 0, is caught and prints a blank line, and
									// the loop moves on to the next run.
									try {
										if (run.getText(0).contains(para_data)) {
											TRdata = run.getText(0);
											// The loop stops at the first italic run that contains
											// the entry text; otherwise TRdata keeps the text of
											// the last run that contained it.
											if (run.isItalic()) {
												fontStyle = run.isItalic();
												TR_Tag="Italic";
												trFlagValue = String.valueOf(run.isItalic());
												break;
											} 
										}
									} catch (Exception e) {
										System.out.println();
									}
								}
								break;
							case "bold":
								// only the first run is checked
								for (XWPFRun run : runs) {
									try {
										if (run.getText(0).contains(para_data)) {
											TRdata = run.getText(0);
											if (run.isBold()) {
												fontStyle = run.isBold();
												TR_Tag="Bold";
												trFlagValue = String.valueOf(run.isBold());
											} 
										}
									} catch (Exception e) {
										System.out.println();
									}
									break;
								}
								break;
							}

							// Example: for style Heading1, text Intro and logic ital, a Heading1
							// paragraph whose italic run reads Intro gives a styleMatch row ending
							// true, Italic, Intro. If the paragraph style were Normal instead, the
							// row goes to styleDiff.
							if (styleFlag && fontStyle) {
								styleMatch.add(new String[] { xpath_data, para_data, para.getParagraphText(), styleFlagvalue, dataMappingStyle,
										actualParaStyle, trFlagValue, TR_Tag,TRdata });
							} else {
								// Every diff row reports false as the transformation flag, even
								// when only the paragraph style failed.
								trFlagValue = "false";
								styleDiff.add(new String[] { xpath_data, para_data, para.getParagraphText(), styleFlagvalue, dataMappingStyle,
										actualParaStyle, trFlagValue, TR_Tag,TRdata });
							}
							TRdata = "";
						}
				}
				// This is logged once for every document paragraph scanned, not only for matches.
				logger.info("Footnote content validated");
			}
		}
	}

	/**
	 * This method validates the paragraph style of the footnotes 
	 * which are stored by the read XML document method
	 * which iterates all the paragraphs and retrieve the data to validate with the
	 * migrated document
	 * @throws IOException
	 */
	public void validateFootnoteStyle() throws IOException {

		// This local shadows the fontStyle field, so this method neither reads nor changes the
		// field.
		boolean fontStyle = false;
		boolean styleFlag = false;
		String footnote_style = "";
		String footnoteContent = "";
		String footnote_data = "";
		String xpath_data = "";
		String dataMappingStyle = "";
		String trFlagValue="";
		String tlogic="";
		String TR_Tag="";
		String TRdata="";

		// Uses the same four-slot layout and the same multiple-of-four requirement as the
		// paragraph entries.
		for (int i = 0; i < footnote.size(); i = i + 4) {
			xpath_data = footnote.get(i);
			footnote_data = footnote.get(i + 2);
			dataMappingStyle = footnote.get(i + 1);
			tlogic = footnote.get(i + 3);
			TR_Tag=tlogic;
			fontStyle = false;
			// Every paragraph of every footnote is searched, so text found in several footnotes
			// yields several rows.
			for (XWPFFootnote docFootnote : footnoteList) {

				List<XWPFParagraph> paragraphs = docFootnote.getParagraphs();				
				for (XWPFParagraph para : paragraphs) {
					footnoteContent = para.getParagraphText();
					if (footnoteContent.contains(footnote_data)) {
						footnote_style = para.getStyle();
						styleFlag = dataMappingStyle.equals(footnote_style);
							String styleFlagvalue = String.valueOf(styleFlag);

							if (tlogic.contains("No Transformation Data")) {
								if(styleFlag) {
									styleMatch.add(new String[] { xpath_data, footnote_data, footnoteContent, styleFlagvalue,
											dataMappingStyle, footnote_style, "", tlogic,"" });
								}else {
									styleDiff.add(new String[] { xpath_data, footnote_data, footnoteContent, styleFlagvalue,
											dataMappingStyle, footnote_style, "", tlogic,"" });
								}
							} else {
								List<XWPFRun> runs = para.getRuns();
								switch(tlogic) {
								case "ital":
									for (XWPFRun run : runs) {
										try {
											if (run.getText(0).contains(footnote_data)) {
												TRdata = run.getText(0);
												if (run.isItalic()) {
													fontStyle = run.isItalic();
													TR_Tag="Italic";
													trFlagValue = String.valueOf(run.isItalic());
													break;
												} 
											}
										} catch (Exception e) {
											System.out.println();
										}
									}
									break;
								case "bold":
									// Only the first run is examined, because the iterator
									// advances at most once; an empty run list leaves fontStyle as
									// it was.
									Iterator<XWPFRun> iterator = runs.iterator();
									if (iterator.hasNext()) {
										XWPFRun run1 = iterator.next();
										try {
										if (run1.getText(0).contains(footnote_data)) {
											TRdata = run1.getText(0);
											if (run1.isBold()) {
												fontStyle = run1.isBold();
												TR_Tag="Bold";
												trFlagValue = String.valueOf(run1.isBold());
											} 
										}
											}catch(Exception e) {
											System.out.println();
										}
									}
									break;
								}

									if (styleFlag && fontStyle) {
										styleMatch.add(new String[] { xpath_data, footnote_data, footnoteContent, styleFlagvalue, dataMappingStyle,
												footnote_style, trFlagValue, TR_Tag,TRdata });
									}
									else {
										trFlagValue = "false";
										styleDiff.add(new String[] { xpath_data , footnote_data, footnoteContent,
												styleFlagvalue, dataMappingStyle, footnote_style, trFlagValue, TR_Tag,TRdata });
									}
									TRdata = "";
							}
					}
					// This is logged once for every footnote paragraph scanned.
					logger.info("Footnote content validated");
				}
			}
		}

	}

	/**
	 * This method validates the paragraph style of the header 
	 * which is stored by the read XML document method
	 * which iterates all the paragraphs and retrieve the data to validate with the
	 * migrated document
	 * @throws IOException
	 */
	public void validateHeaderStyle() throws IOException {

		String headerContent = "";
		String header_style = "";
		String TR_Tag = "";
		String TRdata = "";
		String header_data = "";
		String xpath_data = "";
		String dataMappingStyle = "";
		String tlogic = "";

		for (int i = 0; i < header.size(); i = i + 4) {
			xpath_data = header.get(i);
			header_data = header.get(i + 2);
			dataMappingStyle = header.get(i + 1);
			tlogic = header.get(i + 3);
			// Unlike the other methods, styleFlag is reset for each entry here.
			boolean styleFlag = false;
			fontStyle = false;
			for (XWPFHeader docHeader : headerList) {

				List<XWPFParagraph> paragraphs = docHeader.getParagraphs();
				for (XWPFParagraph para : paragraphs) {
					headerContent = para.getParagraphText();
					if (headerContent.contains(header_data)) {
						header_style = para.getStyle();
						styleFlag = dataMappingStyle.equals(header_style);
							String styleFlagvalue = String.valueOf(styleFlag);

							if (tlogic.contains("No Transformation Data")) {
								if(styleFlag) {
									styleMatch.add(new String[] { xpath_data, header_data, headerContent, styleFlagvalue,
											dataMappingStyle, header_style, "", tlogic,"" });
								}else {
									styleDiff.add(new String[] { xpath_data, header_data, headerContent, styleFlagvalue,
											dataMappingStyle, header_style, "", tlogic,"" });
								}
							} else {
								// This starts as true and the bold case never changes it, so a
								// passing bold check reports true and any failing row overwrites
								// it with false.
								String trFlagValue = "true";
								List<XWPFRun> runs = para.getRuns();
								
								switch(tlogic) {
								case "ital":
									for (XWPFRun run : runs) {
										try {
											if (run.getText(0).contains(header_data)) {
												TRdata = run.getText(0);
												if (run.isItalic()) {
													fontStyle = run.isItalic();
													TR_Tag="Italic";
													trFlagValue = String.valueOf(run.isItalic());
													break;
												} 
											}
										} catch (Exception e) {
											System.out.println();
										}
									}
									break;
								case "bold":
									// Only the first run is checked, as in the footnote method,
									// and its text must contain the header entry text.
									Iterator<XWPFRun> iterator = runs.iterator();
									if (iterator.hasNext()) {
										XWPFRun run1 = iterator.next();
										try {
										if (run1.getText(0).contains(header_data)) {
											TRdata = run1.getText(0);
											if (run1.isBold()) {
												fontStyle = run1.isBold();
												TR_Tag="Bold";
											} 
										}
											}catch(Exception e) {
											System.out.println();
										}
									}
									break;
								}

									if (styleFlag && fontStyle) {
										styleMatch.add(new String[] { xpath_data, header_data, headerContent, styleFlagvalue, dataMappingStyle,
												header_style, trFlagValue, TR_Tag,TRdata });
									}
									else {
										trFlagValue = "false";
										styleDiff.add( new String[] {xpath_data , header_data, headerContent,
												styleFlagvalue, dataMappingStyle, header_style, trFlagValue, TR_Tag,TRdata });
									}
									TRdata = "";
							}
					}
					// This is logged once for every header paragraph scanned.
					logger.info("Footnote content validated");
				}
			}
		}
	}

	/**
	 * This method validates the paragraph style of the tables 
	 * which are stored by the read XML document method
	 * which iterates all the table and retrieve the data to validate with 
	 * the migrated document
	 * @throws IOException 
	 */
	public void validateTableStyle() throws IOException {

		String tableStyle = "";
		String table_data = "";
		String xpath_data = "";
		String dataMappingStyle = "";
		String tlogic="";
		// Table entries use the same four-slot layout, so their count must also be a multiple of
		// four.
		for (int i = 0; i < table.size(); i = i + 4) {	
			xpath_data = table.get(i);
			table_data = table.get(i + 2);
			dataMappingStyle = table.get(i + 1);
			tlogic = table.get(i + 3);
			fontStyle = false;
			for (XWPFTable tbl : tableList) {
				// Rows are read by index up to the count the table reports, and every cell
				// paragraph in every table is checked.
				int rownum = tbl.getNumberOfRows();
				for (int rowIndex = 0; rowIndex < rownum; rowIndex++) {
					List<XWPFTableCell> cells = tbl.getRow(rowIndex).getTableCells();
					for (XWPFTableCell cell : cells) {
						List<XWPFParagraph> cellParagraphs = cell.getParagraphs();
						for (XWPFParagraph para : cellParagraphs) {
							String paratext = para.getParagraphText();
							if (paratext.contains(table_data)) {

								tableStyle = para.getStyle();
								if (dataMappingStyle.equals(tableStyle)) {
									
									// Table rows are ordered xpath, expected style, actual style,
									// expected text, actual text, style flag and font flag.
									String styleFlagvalue = "true";
										if(!tlogic.contains("No Transformation Data")){
											// Unlike the other methods, run text is not compared
											// here, and an empty run list keeps fontStyle at its
											// current value, false unless an earlier paragraph of
											// this entry set it.
											List<XWPFRun> runs = para.getRuns();
											// the last run decides the reported font style
											switch(tlogic) {
											case "ital":
												for (XWPFRun run : runs) {
													fontStyle = run.isItalic();
												}
												System.out.println(xpath_data + "," + table_data +","+ fontStyle);
												break;
											case "bold":
												for (XWPFRun run : runs) {
													fontStyle = run.isBold();
												}
												System.out.println(xpath_data + "," + table_data +","+ fontStyle);
												break;
											}

											// the font result chooses the report
											(fontStyle ? styleMatch : styleDiff).add( new String[] { xpath_data,  dataMappingStyle, tableStyle, table_data, paratext, styleFlagvalue, String.valueOf(fontStyle) });
										} else {
											// With no transformation requested, a matching style
											// is enough, and the font column is left empty.
											styleMatch.add( new String[] { xpath_data,  dataMappingStyle, tableStyle, table_data, paratext, styleFlagvalue, "" });
										}
								}else {
									// A style mismatch skips the font check entirely and always
									// records false for style and true for font.
									styleDiff.add( new String[] { xpath_data, dataMappingStyle, tableStyle, table_data, paratext, "false", "true" });
								}
							}
						}
					}
				}				
			}
		}
	}

	/**
	 * This method will print all the data comparison of style difference. 
	 */
	public void printDifference() {
		// Prints only the first five columns: for paragraph, footnote and header rows these are
		// xpath, expected text, actual text, style flag and expected style; for table rows they
		// are xpath, expected style, actual style, expected text and actual text.
		for (String[] s : styleDiff) {
			System.out.println(s[0] + " - " + s[1] + " - " + s[2] + " - " + s[3] + " - " + s[4]);
		}
	}

}
