/*
 * Holds one imported cell: the POI cell, its text as formatted at load time, the converter chosen
 * for its column and its column index. Validation and error reporting both run the converter on
 * the cell and discard the converted value.
 */
package si.quasara.importexport.excel;

import java.io.Serializable;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;

import si.quasara.importexport.excel.converters.ConverterException;
import si.quasara.importexport.excel.converters.ExcelCellConverter;

public class ExcelCell implements Serializable {
    private final HSSFWorkbook workbook;
    private Cell cell;
    private String value;
    private ExcelCellConverter excelCellConverter;
    private int colIndex;

    public ExcelCell(final HSSFWorkbook workbook, final Cell cell, final String value, final ExcelCellConverter excelCellConverter, final int colIndex) {
        this.workbook = workbook;
        this.cell = cell;
        this.value = value;
        this.excelCellConverter = excelCellConverter;
        this.colIndex = colIndex;
    }

    public boolean isValid() {
        try {
            // A missing cell counts as valid; only a ConverterException marks the cell invalid.
            if (cell != null)
                excelCellConverter.convert(getCell());
            return true;
        } catch (ConverterException e) {
            return false;
        }
    }

    public String getErrorMessage() {
        try {
            if (cell != null)
                excelCellConverter.convert(getCell());
            // An empty string means the converter accepted the cell.
            return "";
        } catch (ConverterException e) {
            return e.getMessage();
        }
    }

    public Object getValue() {
        // Returns the stored text, not the converted value.
        return value;
    }

    public HSSFWorkbook getWorkbook() {
        return workbook;
    }

    public Cell getCell() {
        return cell;
    }

    public int getColumnIndex() {
        return colIndex;
    }

    public boolean isEmpty() {
        // Whitespace-only text counts as empty, and that is how loadRows spots blank rows.
        return value.trim().isEmpty();
    }
}
