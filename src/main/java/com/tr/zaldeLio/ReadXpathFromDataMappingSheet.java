/*
 * Loads the data mapping workbook from the DataMappingFiles folder under the working directory
 * into two shared static collections. The first sheet's header row locates five columns by name.
 * Each data row marked YES in the tobemigrated column adds five strings to content, and the second
 * sheet's first column fills Tags. ReadXmlDocument reads content in steps of five and checks
 * legacy tags against Tags, so this must run before it. Both collections are static and are only
 * ever appended to.
 */
package com.tr.zaldeLio;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ReadXpathFromDataMappingSheet {
public XSSFWorkbook book;
    
    public XSSFSheet sheet;
    /**
     * Second sheet of the workbook; its first column, below a header row, lists the tags treated
     * as transformation rules.
     */
    public XSSFSheet sheet_tRules;
    

			
			/**
			 * Flat list of five strings per migrated row, always in the order XPath, tobemigrated,
			 * component, styling, legacy tag.
			 */
			public static List<String> content= new ArrayList<>();
			/**
			 * A set, so a tag repeated on the rule sheet is stored once.
			 */
			public static Set<String> Tags= new HashSet<>();
			Logger logger=LogManager.getLogger(ReadXpathFromDataMappingSheet.class);
			
			
			static final String dataMappingFilePath= System.getProperty("user.dir")+"/DataMappingFiles/";
		
			
			
			
			public void readDataMappingSheet (String fileName) {
				
				try {
					
					File  file = new File (dataMappingFilePath+fileName);
					
					FileInputStream fis = new FileInputStream (file);
			
			book = new XSSFWorkbook (fis);
			
			sheet = book.getSheetAt(0);
		
			sheet_tRules = book.getSheetAt(1);
			
			int row_count = sheet.getLastRowNum() + 1;
			
			// Every index defaults to 0, so a header that is not found makes its field read column
			// 0.
			int mappingXpathPos = 0;
			int legacyTagPos = 0;
			int tobemigratedPos = 0;
			int expectedStylePos = 0;
			int componentPos = 0;

			
			Row rowhead = sheet.getRow(0);//get the header row of the sheet
			
			// Header names are compared after lower-casing and trimming, so " Legacy XPaths "
			// still matches.
			for (int j = rowhead.getFirstCellNum(); j < rowhead.getLastCellNum(); j++) 
			{
							
				Cell cell = rowhead.getCell(j);
				
				if (cell.getStringCellValue().toLowerCase().trim().equals("legacy tags"))
				{
					legacyTagPos = j;
				}else if (cell.getStringCellValue().toLowerCase().trim().equals("legacy xpaths"))
				{
					mappingXpathPos = j;
				}else if (cell.getStringCellValue().toLowerCase().trim().equals("styling"))
				{
					expectedStylePos = j;
				}else if (cell.getStringCellValue().toLowerCase().trim().equals("component"))
				{
					componentPos = j;
				} else if (cell.getStringCellValue().toLowerCase().trim().equals("tobemigrated"))
				{
					tobemigratedPos = j;
				}
				
				
			}
			
			for (int i=sheet.getFirstRowNum()+1; i<row_count; i++) { 
				 	Row row= sheet.getRow(i);  // To fetch the next row
				 	
				 	// Rows that are absent, have no tobemigrated cell, or hold anything other than
				 	// YES in any letter case add nothing to content.
				 	if(row != null && row.getCell(tobemigratedPos) != null && row.getCell(tobemigratedPos).getStringCellValue().equalsIgnoreCase("YES"))
				{
				 	
				    // Each field falls back to "content not present" when its cell is absent,
				    // which keeps every record at exactly five entries.
				    try { content.add(row.getCell(mappingXpathPos).getStringCellValue());
				        } catch(NullPointerException e) { 
				    		content.add("content not present");  
				        }
				    try { content.add(row.getCell(tobemigratedPos).getStringCellValue());
			        } catch(NullPointerException e) { 
			    		content.add("content not present");  
			        }
				    try { content.add(row.getCell(componentPos).getStringCellValue());
			        } catch(NullPointerException e) { 
			    		content.add("content not present");  
			        }
				    try { content.add(row.getCell(expectedStylePos).getStringCellValue());
			        } catch(NullPointerException e) { 
			    		content.add("content not present");  
			        }
				    try { content.add(row.getCell(legacyTagPos).getStringCellValue());
			        } catch(NullPointerException e) { 
			    		content.add("content not present");  
			        }
				    
				}
				    // Runs once for every row of the mapping sheet, not only migrated ones, and
				    // re-reads the whole rule sheet from its second row each time; since Tags is a
				    // set, the repeats add nothing new.
				    for(int k=1; k<sheet_tRules.getLastRowNum()+1;k++) {
				    	
							Row row1 = sheet_tRules.getRow(k);
							try {
								if (row1.getCell(0).getStringCellValue()!="") {
							Tags.add(row1.getCell(0).getStringCellValue());
								}
							}
							
							catch(NullPointerException e) {
								// A missing row or missing first cell on the rule sheet adds the
								// marker "NULL VALUE" to Tags.
								Tags.add("NULL VALUE");
							}
				    	
				    }
				
				
				
				}
			
			
			
			} catch (IOException e) {
				// A missing or unreadable file is only logged, and content and Tags stay as they
				// were.
				logger.error(e);
			}
			
		

		}

			
			
			public void printData() {
				
				for (int i=0;i<content.size();i++) {
				
				}
				logger.info("reading data mapping sheet");	
					
				
			}
			
			 
}
