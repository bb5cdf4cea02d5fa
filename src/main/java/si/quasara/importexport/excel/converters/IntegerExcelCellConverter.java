/*
 * Parses the cell's locale-rendered text as a whole int; a null cell, empty or decimal text such
 * as "3.0", or a number outside int range gives null instead of throwing.
 */
package si.quasara.importexport.excel.converters;

import java.util.Locale;

import org.apache.poi.ss.usermodel.Cell;

public class IntegerExcelCellConverter extends ExcelCellConverter<Integer>
{
    public IntegerExcelCellConverter(Locale locale)
    {
        super(locale);
    }

    @Override
    public Integer convert(final Cell cell) throws ConverterException
    {
        try
        {
            return Integer.parseInt(getCellValue(cell));
        }
        catch (NumberFormatException e)
        {
            return null;
        }
    }
}
