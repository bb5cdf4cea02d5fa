/*
 * Reads a date cell through POI's own date value. If that call throws for any reason, it parses
 * the cell's locale-rendered text with the day.month.year pattern instead. Text that this pattern
 * cannot parse gives null rather than an error.
 */
package si.quasara.importexport.excel.converters;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.poi.ss.usermodel.Cell;

public class DateExcelCellConverter extends ExcelCellConverter<Date>
{
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy");

    public DateExcelCellConverter(Locale locale)
    {
        super(locale);
    }

    @Override
    public Date convert(final Cell cell) throws ConverterException
    {
        try
        {
            return cell.getDateCellValue();
        }
        catch (Exception e)
        {
            try
            {
                return DATE_FORMAT.parse(getCellValue(cell));
            }
            catch (ParseException e1)
            {
                return null;
            }
        }
    }
}
