/*
 * Converts one sheet cell to a Quantity. A blank cell gives null, and a number is rounded to 15
 * significant digits. Text is trimmed and its commas become dots, so "1,5" is passed on as "1.5",
 * and blank text gives null. Any other cell type, such as a formula or a boolean, throws
 * ConverterException.
 */
package si.quasara.importexport.excel.converters;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Locale;

import org.apache.poi.ss.usermodel.Cell;

import si.quasara.importexport.excel.data.Quantity;

public class QuantityExcelCellConverter extends ExcelCellConverter<Quantity> {

    public QuantityExcelCellConverter(Locale locale) {
        super(locale);
    }

    @Override
    public Quantity convert(Cell cell) throws ConverterException {
        if (cell.getCellType() == Cell.CELL_TYPE_BLANK) {
            return null;
        }
        if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
            // Rounded to the 15 significant digits a sheet keeps, so 0.1 stored as a double becomes
            // 0.100000000000000.
            return new Quantity(new BigDecimal(cell.getNumericCellValue()).round(new MathContext(15)));
        }
        if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
            String cellValue = getCellValue(cell);
            cellValue = cellValue.trim();
            cellValue = cellValue.replace(',', '.');
            return cellValue.isEmpty() ? null : new Quantity(cellValue);
        }
        throw new ConverterException("Cannot convert to Quantity: " + cell);
    }

}
