package si.quasara.importexport.excel.converters;

import java.util.Locale;

import org.apache.poi.ss.usermodel.Cell;

import si.quasara.importexport.excel.data.Discount;

/**
 * Never returns null. Blank cells and empty text both give NO_DISCOUNT, and any other text goes to
 * Discount, with a decimal comma taken as a point: "2,5" becomes "2.5".
 */
public class DiscountExcelCellConverter extends ExcelCellConverter<Discount>
{
    public DiscountExcelCellConverter(Locale locale)
    {
        super(locale);
    }

    @Override
    public Discount convert(final Cell cell) throws ConverterException
    {
        if (cell.getCellType() == Cell.CELL_TYPE_BLANK)
        {
            return Discount.NO_DISCOUNT;
        }

        String cellValue = getCellValue(cell);
        if (cellValue != null && !cellValue.isEmpty())
        {
            return new Discount(cellValue.replace(',', '.'));
        }
        else
        {
            return Discount.NO_DISCOUNT;
        }
    }
}
