/*
 * Reads Apache POI cells as Java values in two ways: getAsString renders a cell as it would
 * display under a given locale, reusing one DataFormatter per locale, while getValue2 returns a
 * typed value chosen by the cell's type. The static formatter cache is the only state, and only
 * getAsString uses it.
 */
package si.quasara.importexport.excel;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.DateUtil;

public class ExcelUtils {

    /**
     * Holds one formatter per locale, created on first request and never removed, so later calls
     * with the same locale reuse it instead of building a new one.
     */
    private static Map<Locale, DataFormatter> cache = new ConcurrentHashMap<>();

    public static String getAsString(Cell cell, Locale locale) {
        DataFormatter dataFormatter = cache.get(locale);
        if (dataFormatter == null) {
            dataFormatter = new DataFormatter(locale);
            cache.put(locale, dataFormatter);
        }
        return dataFormatter.formatCellValue(cell);
    }

    @SuppressWarnings("deprecation")
    public static Object getValue2(Cell cell) {
        // A null cell yields null rather than the "Unknown" fallback.
        if (cell == null) {
            return null;
        }
        switch (cell.getCellType()) {
            case Cell.CELL_TYPE_STRING:
                return cell.getRichStringCellValue().getString();
            case Cell.CELL_TYPE_NUMERIC: {
                // Excel stores dates as numbers, so the cell's number format decides whether a
                // Date or formatted text comes back.
                if (DateUtil.isCellDateFormatted(cell)) {
                    return cell.getDateCellValue();
                } else {
                    String dataFormatString = cell.getCellStyle().getDataFormatString();
                    // "General" returns Java's plain double text, so 5 becomes "5.0". Any other
                    // format string is applied as the sheet applies it.
                    return dataFormatString.equalsIgnoreCase("General") ?
                            String.valueOf(cell.getNumericCellValue()) :
                            new DataFormatter().formatRawCellContents(cell.getNumericCellValue(),
                                    cell.getCellStyle().getDataFormat(), dataFormatString);
                }
            }
            case Cell.CELL_TYPE_BOOLEAN:
                return cell.getBooleanCellValue();
            case Cell.CELL_TYPE_FORMULA:
                // Formula cells return the formula text, not its computed result; for example
                // "SUM(A1:A3)" comes back instead of 6.
                return cell.getCellFormula();
            default:
                // Blank and error cells, like any other type not listed above, return the literal
                // text "Unknown".
                return "Unknown";
        }
    }
}
