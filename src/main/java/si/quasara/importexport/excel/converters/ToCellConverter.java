/*
 * Export-side counterpart of the cell converters: a subclass turns an object into one cell value,
 * and addCell appends it.
 */
package si.quasara.importexport.excel.converters;

import si.quasara.importexport.excel.Row;

public abstract class ToCellConverter<OBJECT>{

	public abstract Object getCellValue(OBJECT object);

	public void addCell(Row row, OBJECT object) {
		row.addCell(getCellValue(object));
	}

}
