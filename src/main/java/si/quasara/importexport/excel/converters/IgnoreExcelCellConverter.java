/*
 * Converter for columns that are to be skipped: it never reads the cell, so any cell, even a null
 * one or one of an unsupported type, is accepted and gives null.
 */
package si.quasara.importexport.excel.converters;

import java.util.Locale;

import org.apache.poi.ss.usermodel.Cell;

/**
 * Ignore the invoked value. Just return null.
 */
public class IgnoreExcelCellConverter extends ExcelCellConverter<Object>
{
    public IgnoreExcelCellConverter(Locale locale)
    {
        super(locale);
    }

    @Override
    public Object convert(final Cell cell) throws ConverterException
    {
        return null;
    }
}
