/*
 * Cell converter for text columns: convert returns the inherited getCellValue result for the cell
 * without changing it.
 */
package si.quasara.importexport.excel.converters;

import java.util.Locale;

import org.apache.poi.ss.usermodel.Cell;

public class StringExcelCellConverter extends ExcelCellConverter<String>{

	public StringExcelCellConverter(Locale locale) {
		super(locale);
	}

	@Override
	public String convert(Cell cell) throws ConverterException {
		return getCellValue(cell);
	}

}
