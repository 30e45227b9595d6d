/*
 * Command-line entry point that runs the style check from start to finish and writes the results
 * as two Excel reports. main reads the mapping sheet, then the source XML, and then runs the
 * inherited validation steps. Finally it writes the inherited styleDiff and styleMatch rows into
 * separate workbooks under StyleReport in the working directory, named after the product argument.
 * Each workbook gets its own fonts and cell styles, a bold grey header row from reportHeader, and
 * one bordered row per result array.
 */
package com.tr.zaldeLio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ReportGeneration extends ValidateStyle{

	public ReportGeneration(String path) throws IOException {
		super(path);
	}

	/**
	 * Needs exactly four arguments in the order the usage text gives; any other count exits with
	 * status 1 before any file is read.
	 */
	public static void main(String[] args) throws Exception {
		if (args.length != 4) {
			System.err.println("Usage: ReportGeneration <mapping sheet .xlsx> <source .xml> <migrated .docx> <product name>");
			System.exit(1);
		}
		// Creates the report folder up front so generateStyleReport can open its output files
		// there.
		new File(projectPath + "/StyleReport").mkdirs();
		// The migrated document path goes to the inherited constructor, while the mapping sheet
		// and XML names are resolved later against their fixed folders.
		ReportGeneration report = new ReportGeneration(args[2]);
		// Must come before readXML, which iterates content and checks Tags that this call fills.
		report.readDataMappingSheet(args[0]);
		report.readXML(args[1]);
		report.validateParaStyle();
		report.validateFootnoteStyle();
		report.validateHeaderStyle();
		report.validateTableStyle();
		report.printDifference();
		report.generateStyleReport(args[3]);
	}
	/**
	 * Row 0 titles for both reports; each result array is written from column 0 beneath them, so
	 * its entries line up with these titles by position.
	 */
	static String[] reportHeader=new String[9];
	static String[] reportHeader1=new String[3];
	static String projectPath=System.getProperty("user.dir");
	

	
	static {
		
		reportHeader[0]="Source Xpath";
		reportHeader[1]="Source Content";
		reportHeader[2]="Migrated Content";
		reportHeader[3]="Style Match";
		reportHeader[4]="Expected Style";
		reportHeader[5]="Actual Style";
		reportHeader[6]="TR Match";
		reportHeader[7]="Expected TR Tag";
		reportHeader[8]="Transformation Data";
		
		
		
		reportHeader1[0]="Source Xpath";
		reportHeader1[1]="Expected Style";
		reportHeader1[2]="Source Content";
		
	}	
		
	
	/**
	 * Each report has its own workbook, and fonts and cell styles are created separately for each
	 * one, since POI styles belong to a single workbook.
	 */
	XSSFWorkbook discrepancyRecordsWorkbook = new XSSFWorkbook(); 
	XSSFSheet discrepancyRecordsSheet = discrepancyRecordsWorkbook.createSheet("Style_Discrepancies");
	
	XSSFWorkbook matchRecordsWorkbook = new XSSFWorkbook();
	XSSFSheet matchRecordsSheet = matchRecordsWorkbook.createSheet("Style_Match");

	
	/**
	 * Writes the discrepancy workbook first and then the match workbook; an IOException from the
	 * first write stops the method, so no match file is produced.
	 */
	public void generateStyleReport(String productName) throws IOException {
		FileOutputStream discrepancyRecordsReport=new FileOutputStream(new File(projectPath+"/StyleReport/StyleReport_Discrepancies_"+productName+".xlsx"));
		Font discrepancyheaderFont =setHeadercellsFont(discrepancyRecordsWorkbook);
		Font discrepancycontentFont =setContentcellsFont(discrepancyRecordsWorkbook);
		
		
		XSSFCellStyle discrepancyheaderCellStyle=setHeaderCellsStyle(discrepancyRecordsWorkbook, discrepancyheaderFont);
		XSSFCellStyle discrepancycontentCellStyle=setContentcellsStyle(discrepancyRecordsWorkbook, discrepancycontentFont);
	
		loadHeadertoExcel(discrepancyRecordsSheet,reportHeader,discrepancyheaderCellStyle);
		loadContenttoExcel(discrepancyRecordsSheet,styleDiff, discrepancycontentCellStyle);
		
		
		
		// Columns default to 30 characters wide, and only the Style Match, Expected Style and
		// Actual Style columns are sized to their content. This runs after loading because
		// autosizing measures the cells present at that moment.
		discrepancyRecordsSheet.setDefaultColumnWidth(30);
		discrepancyRecordsSheet.autoSizeColumn(3);
		discrepancyRecordsSheet.autoSizeColumn(4);
		discrepancyRecordsSheet.autoSizeColumn(5);
		
		discrepancyRecordsWorkbook.write(discrepancyRecordsReport);
		
		FileOutputStream matchRecordsReport=new FileOutputStream(new File(projectPath+"/StyleReport/StyleReport_Match_"+productName+".xlsx"));
		Font matchheaderFont =setHeadercellsFont(matchRecordsWorkbook);
		Font matchcontentFont =setContentcellsFont(matchRecordsWorkbook);
		
		
		XSSFCellStyle matchheaderCellStyle=setHeaderCellsStyle(matchRecordsWorkbook, matchheaderFont);
		XSSFCellStyle matchcontentCellStyle=setContentcellsStyle(matchRecordsWorkbook, matchcontentFont);
	
		loadHeadertoExcel(matchRecordsSheet,reportHeader,matchheaderCellStyle);
		loadContenttoExcel(matchRecordsSheet,styleMatch, matchcontentCellStyle);
		
		
		matchRecordsSheet.setDefaultColumnWidth(30);
		matchRecordsSheet.autoSizeColumn(3);
		matchRecordsSheet.autoSizeColumn(4);
		matchRecordsSheet.autoSizeColumn(5);
		
		matchRecordsWorkbook.write(matchRecordsReport);
		
	
	
}
	
	
	
	
	 /**
	  * Writes the titles into row 0, one cell each, all with the given style.
	  */
	 public void loadHeadertoExcel(XSSFSheet workSheet,String[] headercontent,XSSFCellStyle cellStyle) throws IOException
	    {
		 Row row=workSheet.createRow(0);
	        
	        for(int i=0;i<headercontent.length;i++) 
	        {
	           XSSFCell cell=(XSSFCell)row.createCell(i);
	           cell.setCellValue(headercontent[i]);
	           cell.setCellStyle(cellStyle);
	        }
	    }
	    
	   /**
	    * Writes one row per array starting at row 1, just below the header, filling cells left to
	    * right from column 0; an empty list leaves only the header.
	    */
	   public void loadContenttoExcel(XSSFSheet workSheet,List<String[]> content,XSSFCellStyle cellStyle) throws IOException
	    {
		    int rownum=1;
		    for(String[] s: content)
		    {
		    	Row row=workSheet.createRow(rownum);
		        for(int j=0;j<s.length;j++) 
		        {
		           XSSFCell cell=(XSSFCell)row.createCell(j);
		           // setCellValue throws IllegalArgumentException when text is longer than the
		           // 32767-character cell limit.
		           try {
		           cell.setCellValue(s[j]);
		           
		           cell.setCellStyle(cellStyle);
		           } catch(IllegalArgumentException e) {
		        	   // Text too long for a cell: truncate it
		        	   cell.setCellValue(s[j].substring(0, 32760));
			           
			           cell.setCellStyle(cellStyle);
		           }
		        }
		        
		        rownum++;
		    }
		    
	    }


	  /**
	   * Thick borders on all four sides, a solid 40% grey fill, and centred, wrapped text.
	   */
	  public XSSFCellStyle setHeaderCellsStyle(XSSFWorkbook Workbook,Font fontStyle) throws IOException{
		 XSSFCellStyle headerCellStyle = Workbook.createCellStyle();
		   headerCellStyle.setBorderBottom(BorderStyle.THICK);
		   headerCellStyle.setBorderLeft(BorderStyle.THICK);
		   headerCellStyle.setBorderRight(BorderStyle.THICK);
		   headerCellStyle.setBorderTop(BorderStyle.THICK);
		   headerCellStyle.setFillForegroundColor(IndexedColors.GREY_40_PERCENT.getIndex());
		   headerCellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		   headerCellStyle.setWrapText(true);
		   headerCellStyle.setAlignment(HorizontalAlignment.CENTER);
		   headerCellStyle.setFont(fontStyle);
		   return headerCellStyle;
	  }
	 
	  /**
	   * Thin borders, with wrapped text aligned to the top left so long values stay inside the
	   * 30-wide columns.
	   */
	  public XSSFCellStyle setContentcellsStyle(XSSFWorkbook Workbook,Font fontStyle) throws IOException{
			 XSSFCellStyle contentCellStyle = Workbook.createCellStyle();
			   contentCellStyle.setBorderBottom(BorderStyle.THIN);
			   contentCellStyle.setBorderLeft(BorderStyle.THIN);
			   contentCellStyle.setBorderRight(BorderStyle.THIN);
			   contentCellStyle.setBorderTop(BorderStyle.THIN);
			   contentCellStyle.setWrapText(true);
			   contentCellStyle.setVerticalAlignment(VerticalAlignment.TOP);
			   contentCellStyle.setAlignment(HorizontalAlignment.LEFT);
			   contentCellStyle.setFont(fontStyle);
			   
			   return contentCellStyle;
		  }
	  /**
	   * Both fonts are Arial at 10 points and differ only in weight; each call adds a new font to
	   * the given workbook.
	   */
	  public Font setHeadercellsFont(XSSFWorkbook Workbook) throws IOException{
		   Font headerFont = Workbook.createFont();
		   headerFont.setBold(true);
		   headerFont.setFontName("Arial");
		   headerFont.setFontHeightInPoints((short) 10);
		   return headerFont;
		   
	  }
	  
	  public Font setContentcellsFont(XSSFWorkbook Workbook) throws IOException{
		   Font contentFont = Workbook.createFont();
		   contentFont.setBold(false);
		   contentFont.setFontName("Arial");
		   contentFont.setFontHeightInPoints((short) 10);
		   return contentFont;
		   
	  }
}
