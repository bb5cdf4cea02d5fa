/*
 * Converts a cell to Money: a blank cell gives null, a numeric value is rounded half-up, and text
 * is cleaned and passed to Money as a string; other cell types throw ConverterException.
 */
package si.quasara.importexport.excel.converters;

import java.math.BigDecimal;
import java.util.Locale;

import org.apache.poi.ss.usermodel.Cell;

import si.quasara.importexport.excel.data.Money;

public class MoneyExcelCellConverter extends ExcelCellConverter<Money>
{
    public MoneyExcelCellConverter(Locale locale)
    {
        super(locale);
    }

    @Override
    public Money convert(final Cell cell) throws ConverterException
    {
        if (cell.getCellType() == Cell.CELL_TYPE_BLANK)
        {
            return null;
        }
        else if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC)
        {
            // new BigDecimal(double) keeps the double's exact binary value, so the rounding to
            // Money.DEFAULT_MAX_CURRENCY_DIGITS acts on that value rather than on the decimal
            // shown in the sheet.
            return new Money(new BigDecimal(cell.getNumericCellValue()).setScale(Money.DEFAULT_MAX_CURRENCY_DIGITS, BigDecimal.ROUND_HALF_UP));
        }
        else if (cell.getCellType() == Cell.CELL_TYPE_STRING)
        {
            String cellValue = getCellValue(cell);
            // The euro sign is dropped only when it is the very last character, which is checked
            // before trimming: "12,50 €" becomes "12.50", and text left empty gives null.
            if (cellValue.endsWith("\u20ac"))
            {
                cellValue = cellValue.substring(0, cellValue.length() - 1);
            }
            cellValue = cellValue.trim();
            cellValue = cellValue.replace(',', '.');

            return cellValue.isEmpty() ? null : new Money(cellValue);
        }
        else
        {
            throw new ConverterException("Cannot convert to Money: " + cell);
        }
    }
}
