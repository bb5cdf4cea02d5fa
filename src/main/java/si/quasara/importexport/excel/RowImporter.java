/*
 * Base for row importers. It keeps the locale and reads one field by taking the cell at a column
 * index from an ExcelRow and passing that cell to a cell converter.
 */
package si.quasara.importexport.excel;

import java.util.Locale;

import si.quasara.importexport.excel.converters.ConverterException;
import si.quasara.importexport.excel.converters.ExcelCellConverter;

public abstract class RowImporter<T> {

    protected Locale locale;

    public RowImporter(Locale locale) {
        this.locale = locale;
    }

    protected Object getFieldValue(ExcelRow row, ExcelCellConverter cellConverter, Integer colIndex)
            throws ConverterException {
        ExcelCell cell = row.getCells().get(colIndex);
        return cellConverter.convert(cell.getCell());
    }

}
