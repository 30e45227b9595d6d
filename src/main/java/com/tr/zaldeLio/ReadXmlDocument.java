/*
 * Reads a source XML file from the SourceFile folder under the working directory, evaluates every
 * mapped XPath taken from the inherited content list, and sorts the text of each matched node into
 * four shared static lists: header, footnote, table and paragraph. readDataMappingSheet must run
 * first, because content and Tags are filled there and only read here. Each stored record is four
 * consecutive strings: XPath, expected style, text, and then either the legacy tag, when it
 * appears in Tags ignoring case, or "No Transformation Data". The lists are static, so records
 * from several calls or instances pile up in the same lists.
 */
package com.tr.zaldeLio;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ReadXmlDocument extends ReadXpathFromDataMappingSheet {
	Logger logger=LogManager.getLogger(ReadXmlDocument.class);
	/**
	 * Working values for the current matched node, overwritten on every pass; transformation_data
	 * holds the mapping row's legacy tag column.
	 */
	public String xmlData="";
	public String styleData="";
	public String xpathData="";
	public String transformation_data="";

	/**
	 * Set by the routing branches to the category of the record just stored: 1 for paragraph, 2
	 * for header, 3 for footnote or table.
	 */
	public int flag=1;
	
	/**
	 * Each list grows by four entries per stored node, so record k starts at index 4k.
	 */
	public static List<String> paragraph = new ArrayList<>();
	public static List<String> footnote = new ArrayList<>();
	public static List<String> header=new ArrayList<>();
	public static List<String> table=new ArrayList<>();

	
	
	private static final String sourceFilePath= System.getProperty("user.dir")+"/SourceFile/";
	
	/**
	 * True when the current transformation_data equals an entry of Tags ignoring case; it is reset
	 * for every node.
	 */
	boolean tRules=false;
	
	public void readXML (String fileName) throws ParserConfigurationException, SAXException, IOException, XPathExpressionException, InvalidFormatException{
		
		File  file = new File (sourceFilePath + fileName);
		FileInputStream fis = new FileInputStream (file);
    
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Do not resolve external general entities
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);

		DocumentBuilder builder = dbf.newDocumentBuilder();// Create a
															// DocumentBuilder

		Document xmldoc = builder.parse(fis);// Read the input XML as a DOM
	
		XPath xpath = XPathFactory.newInstance().newXPath();		
		
		
		// content holds five strings per mapping row (XPath, tobemigrated flag, component, style,
		// legacy tag), so stepping by 5 lands on each row's XPath, and offsets 3 and 4 pick its
		// style and legacy tag.
		for(int i=0;i<content.size();i=i+5) {
			
			// An XPath that matches nothing gives an empty node list and stores no record; a
			// malformed XPath throws XPathExpressionException out of readXML.
			NodeList nodeList = (NodeList)xpath.compile(content.get(i)).evaluate(xmldoc,XPathConstants.NODESET);// Extract the nodes at the xpath
																											
		// A NullPointerException inside the node loop drops the remaining nodes of this mapping
		// row, and the outer loop goes on with the next row.
		try {
			for (int j=0;j<nodeList.getLength();j++) {
				tRules=false;
				xmlData = nodeList.item(j).getTextContent();
				
				xpathData=content.get(i);
				
				styleData=content.get(i+3);
				
				transformation_data=content.get(i+4);
				
				// Uses a linear scan with equalsIgnoreCase because the set's own lookup is
				// case-sensitive.
				for(String tag:Tags) {
					
					if(tag.equalsIgnoreCase(transformation_data)) {
						
						tRules=true;
						
						break;
					}
				}
				
				// Short text: use the parent's text instead
				if (xmlData.length()<=20&&xmlData!="") {
					
					// Short text is swapped for the parent's trimmed text, which gives context for
					// a fragment such as a lone label.
					String newXmlData=nodeList.item(j).getParentNode().getTextContent().trim();
					
					
					// Falls back to the node's own text when the parent is blank or adds nothing.
					if(newXmlData.equals("")||newXmlData.equals(xmlData)) {
						
						newXmlData=xmlData;
					}
					
					
					// Parent text over 255 characters is cut to its first 150. A 300-character
					// parent keeps characters 0 to 149, while one of exactly 255 is kept whole.
					if(newXmlData.length()>255) {
						
						newXmlData = newXmlData.substring(0, 150);
							
					}
					
						
						// The substring tests run in this order. An XPath containing
						// "outline.name.block" always goes to header, and one containing both
						// "footnote" and "table" is stored as a footnote.
						if(xpathData.contains("outline.name.block")) {
							flag=2;
							header.add(xpathData);
							header.add(styleData);
							header.add(newXmlData);
							if(tRules==true) {
								header.add(transformation_data);
							} else {
								header.add("No Transformation Data");
							}
							
						} else if(xpathData.contains("footnote")) {
							flag=3;
							footnote.add(xpathData);
							footnote.add(styleData);
							footnote.add(newXmlData);
							if(tRules==true) {
								footnote.add(transformation_data);
							} else {
								footnote.add("No Transformation Data");
							}
							
						} else if(xpathData.contains("table")) {
							flag=3;
							table.add(xpathData);
							table.add(styleData);
							table.add(newXmlData);
							if(tRules==true) {
								table.add(transformation_data);
							} else {
								table.add("No Transformation Data");
							}
							
						} else {
							flag=1;
							
						paragraph.add(xpathData);
						paragraph.add(styleData);
						paragraph.add(newXmlData);
						if(tRules==true) {
							paragraph.add(transformation_data);
						} else {
							paragraph.add("No Transformation Data");
						}
						}
						
						
					
				}else {
					
					// Longer text is stored as the node's own text, with no parent lookup or
					// truncation, and is routed in the same order as above.
					if(xpathData.contains("outline.name.block")) {
						
						header.add(xpathData);
						header.add(styleData);
						header.add(xmlData);
						if(tRules==true) {
							header.add(transformation_data);
						} else {
							header.add("No Transformation Data");
						}
						
					} else if(xpathData.contains("footnote")) {
						flag=3;
						footnote.add(xpathData);
						footnote.add(styleData);
						footnote.add(xmlData);
						if(tRules==true) {
							footnote.add(transformation_data);
						} else {
							footnote.add("No Transformation Data");
						}
						
					} else if(xpathData.contains("table")) {
						flag=3;
						table.add(xpathData);
						table.add(styleData);
						table.add(xmlData);
						if(tRules==true) {
							table.add(transformation_data);
						} else {
							table.add("No Transformation Data");
						}
						
					} else {
						flag=1;
					paragraph.add(xpathData);
					paragraph.add(styleData);
					paragraph.add(xmlData);
					if(tRules==true) {
						paragraph.add(transformation_data);
					} else {
						paragraph.add("No Transformation Data");
					}
					
					}
					
				}
			}
		}catch (NullPointerException e) {
			
		}	
		
	}
		
		// Prints the fourth entry of each paragraph record, which is the legacy tag or the no-data
		// marker.
		for(int i=3;i<paragraph.size();i=i+4) {
			
			System.out.println(paragraph.get(i));
		}
		
	}
		public void readData() {
		for(int i=0; i<paragraph.size();i++) {
			}
		}
		
	}
