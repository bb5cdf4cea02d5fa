/*
 * Reads a colour from a cell and prefers the style's fill colour over the cell's content. A fill
 * index found in the HSSF palette becomes a "#rrggbb" string built from its RGB triplet. Otherwise
 * a blank cell gives null, "#" text is kept as it is, and a number or other text is read as an
 * integer whose low byte becomes the first hex pair.
 */
package si.quasara.importexport.excel.converters;

import java.util.Locale;

import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.Cell;

import si.quasara.importexport.excel.CommonUtils;
import si.quasara.importexport.excel.data.Color;

public class ColorExcelCellConverter extends ExcelCellConverter<Color>
{
    public ColorExcelCellConverter(Locale locale)
    {
        super(locale);
    }

    @Override
    public Color convert(final Cell cell) throws ConverterException
    {
        if (cell.getCellStyle() != null && cell.getCellStyle().getFillForegroundColorColor() != null)
        {
            // The style's fill colour index is looked up in the HSSF palette; an index not in it,
            // such as the automatic colour of a default style, falls through to the cell value.
            HSSFColor hssfColor = HSSFColor.getIndexHash().get((int) cell.getCellStyle().getFillForegroundColor());
            if (hssfColor != null)
            {
                return convertColor(hssfColor);
            }
        }

        if (cell.getCellType() == Cell.CELL_TYPE_BLANK)
        {
            return null;
        }
        else if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC)
        {
            // Read as the same integer in text would be, so 1193046 becomes "#563412".
            return new Color(mcIntegerToHexHtml(String.valueOf((int) cell.getNumericCellValue())));
        }
        else if (cell.getCellType() == Cell.CELL_TYPE_STRING)
        {
            String text = cell.getRichStringCellValue().getString();
            if (!text.startsWith("#"))
            {
                text = mcIntegerToHexHtml(text);
            }
            return new Color(text);
        }
        else
        {
            throw new ConverterException("Cannot convert to Color: " + cell);
        }
    }

    /**
     * Parses decimal text, pads its hex form to six digits and swaps the outer byte pairs, so 255
     * ("0000ff") becomes "#ff0000"; text that is not an integer makes Integer.parseInt throw
     * NumberFormatException.
     */
    protected String mcIntegerToHexHtml(String value)
    {
        String hex = CommonUtils.leftPad('0', Integer.toHexString(Integer.parseInt(value)), 6);
        return "#" + hex.substring(4) + hex.substring(2, 4) + hex.substring(0, 2);
    }

    /**
     * Each triplet component is written as two hex digits, so {255, 0, 128} gives "#ff0080".
     */
    private Color convertColor(HSSFColor hssfColor)
    {
        return new Color("#"
                + CommonUtils.leftPad('0', Integer.toHexString(hssfColor.getTriplet()[0]), 2)
                + CommonUtils.leftPad('0', Integer.toHexString(hssfColor.getTriplet()[1]), 2)
                + CommonUtils.leftPad('0', Integer.toHexString(hssfColor.getTriplet()[2]), 2));
    }
}
