/*
 * Builds an .xls workbook in memory one cell at a time and writes it out either as a workbook or
 * as CSV. Calls must come in order: addSheet resets the row and column cursors, addRow starts the
 * next row and resets the column, and addColumn fills the next cell of the current row. addColumn
 * picks the cell value and style from the Java type of the data. Two cell styles, one date-only
 * and one with time, are created once per workbook and shared by every date cell.
 */
package si.quasara.importexport.excel;

import java.awt.Color;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import si.quasara.importexport.excel.data.Discount;
import si.quasara.importexport.excel.data.Money;
import si.quasara.importexport.excel.data.Quantity;
import si.quasara.importexport.excel.data.TaxRate;
import si.quasara.importexport.excel.data.Unit;

public class ExcelExporter {

    private HSSFWorkbook wb;
    private HSSFSheet sheet;
    private HSSFCellStyle dateStyle;
    private HSSFCellStyle timestampStyle;
    private HSSFRow sheetRow;
    /**
     * Holds the index of the next row to create, while col is the next cell in the current row.
     */
    private int row;
    private short col;
    private HSSFDataFormat format;

    public ExcelExporter() {
        // Gives the user.name system property a default when it is missing, before any workbook is
        // created.
        if (System.getProperty("user.name") == null) {
            System.setProperty("user.name","user");
        }
        wb = new HSSFWorkbook();
        format = wb.createDataFormat();
        dateStyle = wb.createCellStyle();
        dateStyle.setDataFormat(format.getFormat("d.m.yyyy"));
        timestampStyle = wb.createCellStyle();
        timestampStyle.setDataFormat(format.getFormat("d.m.yyyy hh:MM:ss"));
    }

    public void addSheet(String sheetName) {
        sheet = wb.createSheet(sheetName);
        row = 0;
        col = 0;
    }

    public void addRow() {
        // Uses row and then increments it, so the first call after addSheet creates row 0.
        sheetRow = sheet.createRow(row++);
        col = 0;
    }

    public HSSFCell addColumn(Object cellData) {
        // The column cursor moves even for null data, so a null leaves an empty cell and later
        // values keep their positions.
        HSSFCell cell = sheetRow.createCell(col++);
        if (cellData == null) {
            return cell;
        }
        if (cellData instanceof Money) {
            // Money is stored as a plain double. Quantity and BigDecimal follow the same pattern,
            // while Discount and TaxRate store their percentage value.
            cell.setCellValue(((Money) cellData).toBigDecimal().doubleValue());
        } else if (cellData instanceof Date) {
            Date date = (Date) cellData;
            cell.setCellValue(date);
            // crop date and compare
            if (date != null && CommonUtils.truncToDate(date).compareTo(date) != 0) {
                cell.setCellStyle(timestampStyle);
            } else {
                cell.setCellStyle(dateStyle);
            }
        } else if (cellData instanceof Calendar) {
            Calendar cal = (Calendar) cellData;
            cell.setCellValue(cal.getTime());
            // A calendar whose HOUR_OF_DAY was cleared, as CommonUtils.truncToDate(Calendar) does,
            // is treated as a plain date.
            cell.setCellStyle(cal.isSet(Calendar.HOUR_OF_DAY) ? timestampStyle : dateStyle);
        } else if (cellData instanceof BigDecimal) {
            cell.setCellValue(((BigDecimal) cellData).doubleValue());
        } else if (cellData instanceof Discount) {
            cell.setCellValue(((Discount) cellData).getPercentage().getValue().doubleValue());
        } else if (cellData instanceof Boolean) {
            cell.setCellValue((Boolean) cellData);
        } else if (cellData instanceof Integer) {
            cell.setCellValue((Integer) cellData);
        } else if (cellData instanceof Quantity) {
            cell.setCellValue(((Quantity) cellData).toBigDecimal().doubleValue());
        } else if (cellData instanceof Unit) {
            setCellValue(cell, ((Unit)cellData).name());
        } else if (cellData instanceof TaxRate) {
            cell.setCellValue(((TaxRate) cellData).getPercentage().getValue().doubleValue());
        } else if (cellData instanceof Color) {
            // Colors have no cell form here and are written as empty text.
            setCellValue(cell, "");
        } else {
            // Any other type falls back to its toString text.
            setCellValue(cell, cellData.toString());
        }
        return cell;
    }

    private static void setCellValue(HSSFCell cell, String value) {
        cell.setCellValue(new HSSFRichTextString(value));
    }

    public void write(OutputStream outputStream) throws IOException {
        // Writes the whole workbook in the binary .xls format.
        wb.write(outputStream);
    }

    /**
     * Exports only the first sheet in the given charset, each cell as the text the sheet shows.
     */
    public void writeCsv(OutputStream outputStream, String charset) throws IOException {
        HSSFSheet sheet = wb.getSheetAt(0);
        // CSVFormat.EXCEL separates fields with commas, ends records with CRLF and quotes fields
        // only when needed.
        CSVPrinter printer = new CSVPrinter(new OutputStreamWriter(outputStream, charset), CSVFormat.EXCEL);
        try {
            // getLastRowNum is the zero-based index of the last row
            for (int i = 0; i <= sheet.getLastRowNum(); i++) {
                HSSFRow row = sheet.getRow(i);
                List<String> record = new ArrayList<String>();
                // Each row yields as many fields as its last cell number, so rows of different
                // width give records of different length.
                for (int j = 0; j < row.getLastCellNum(); j++) {
                    HSSFCell cell = row.getCell(j);
                    // Cells are turned into text in the JVM default locale, not the locale an
                    // importer would use.
                    record.add(ExcelUtils.getAsString(cell, Locale.getDefault()));
                }
                printer.printRecord(record);
            }
        } finally {
            // Closing the printer also flushes and closes the writer and the stream beneath it.
            printer.close();
        }
    }
}
