/*
 * Base for converters that turn one cell into a typed value; the locale given at construction is
 * what getCellValue passes to ExcelUtils.getAsString, and NULL returns that text unchanged, with
 * null for a null cell.
 */
package si.quasara.importexport.excel.converters;

import java.util.Locale;

import org.apache.poi.ss.usermodel.Cell;

import si.quasara.importexport.excel.ExcelUtils;

public abstract class ExcelCellConverter<TYPE>
{
    public static final ExcelCellConverter NULL = new ExcelCellConverter(Locale.ENGLISH)
    {
        @Override
        public Object convert(final Cell cell) throws ConverterException
        {
            return getCellValue(cell);
        }
    };

    private Locale locale;

    public ExcelCellConverter(Locale locale)
    {
        this.locale = locale;
    }

    public Locale getLocale()
    {
        return locale;
    }

    public abstract TYPE convert(final Cell cell) throws ConverterException;

    protected String getCellValue(Cell cell)
    {
        return cell == null ? null : ExcelUtils.getAsString(cell, locale);
    }
}
