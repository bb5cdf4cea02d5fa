/*
 * Reads a tax rate from a numeric or text cell and wraps the percentage in a TaxRate. Blank cells
 * and empty strings give null, and any other cell type throws ConverterException.
 */
package si.quasara.importexport.excel.converters;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Locale;

import org.apache.poi.ss.usermodel.Cell;

import si.quasara.importexport.excel.data.Percentage;
import si.quasara.importexport.excel.data.TaxRate;

public class TaxRateExcelCellConverter extends ExcelCellConverter<TaxRate>{

	public TaxRateExcelCellConverter(Locale locale) {
		super(locale);
	}

	@Override
	public TaxRate convert(Cell cell) throws ConverterException {
		if (cell.getCellType() == Cell.CELL_TYPE_BLANK) {
			return null;
		}
		Percentage percentage;
		if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
			// new BigDecimal(double) keeps the full binary expansion, so rounding to 4 significant
			// digits trims it, e.g. 0.22 becomes 0.2200 instead of 0.22000000000000000111…
			percentage = new Percentage(new BigDecimal(cell.getNumericCellValue()).round(new MathContext(4)));
			TaxRate taxRate = createTaxRate(percentage);
			if (taxRate != null) {
				return taxRate;
			}
		} else if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
			String cellValue = cell.getStringCellValue();
			// The empty check runs before trim, so a cell holding only spaces is not returned as
			// null but reaches Percentage as "".
			if (cellValue.isEmpty()) {
				return null;
			}
			cellValue = cellValue.trim();
			// Accepts a decimal comma, e.g. " 9,5 " becomes "9.5".
			cellValue = cellValue.replace(',', '.');
			percentage = new Percentage(cellValue);
			TaxRate taxRate = createTaxRate(percentage);
			if (taxRate != null) {
				return taxRate;
			}
		}
		// Reached for cell types other than blank, numeric and string, such as boolean.
		throw new ConverterException("Cannot convert to TaxRate: " + cell);
	}

	public TaxRate createTaxRate(Percentage percentage) {
		TaxRate taxRate = new TaxRate();
		taxRate.setPercentage(percentage);
		return taxRate;
	}

}
