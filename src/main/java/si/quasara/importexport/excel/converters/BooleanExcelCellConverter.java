/*
 * Turns a spreadsheet cell into a Boolean for import: a null or blank cell reads as false, a
 * boolean cell gives its own value, and a numeric cell is true only at exactly 1.0. Text, or a
 * formula's computed text, is true only when it appears in trues after trimming and lower-casing.
 */
package si.quasara.importexport.excel.converters;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;

public class BooleanExcelCellConverter extends ExcelCellConverter<Boolean>
{
    /**
     * Matching uses trimmed lower-case text, so " YES " is true; any text missing from this list,
     * "ne" included, gives false rather than an error.
     */
    public static final List<String> trues = Arrays.asList("yes", "true", "da", "1", "1.0");
    public static final List<String> falses = Arrays.asList("no", "false", "ne", "0", "0.0");

    public BooleanExcelCellConverter(Locale locale)
    {
        super(locale);
    }

    @Override
    public Boolean convert(final Cell cell) throws ConverterException
    {
        if (cell == null)
        {
            return false;
        }
        else if (cell.getCellType() == Cell.CELL_TYPE_BLANK)
        {
            return false;
        }
        else if (cell.getCellType() == Cell.CELL_TYPE_FORMULA)
        {
            // The value the formula computes, as text, is matched against trues.
            String text = new DataFormatter().formatCellValue(cell,
                    cell.getSheet().getWorkbook().getCreationHelper().createFormulaEvaluator()).trim().toLowerCase();
            return trues.contains(text);
        }
        else if (cell.getCellType() == Cell.CELL_TYPE_STRING)
        {
            String text = cell.getRichStringCellValue().getString().trim().toLowerCase();
            return trues.contains(text);
        }
        else if (cell.getCellType() == Cell.CELL_TYPE_BOOLEAN)
        {
            return cell.getBooleanCellValue();
        }
        else if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC)
        {
            // A value such as 2.0 or 0.5 gives false, not an error.
            return cell.getNumericCellValue() == 1.0;
        }
        else
        {
            throw new ConverterException("Cannot convert to boolean: " + cell);
        }
    }
}
