/*
 * Lets a named-column converter drive the import. After rows load, the converter guesses a type
 * name per column from all loaded rows, header included. Those names are kept by column index, and
 * each cell converter and each row conversion is looked up through them.
 */
package si.quasara.importexport.excel;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import si.quasara.importexport.ImportValidationException;
import si.quasara.importexport.excel.converters.ConverterException;
import si.quasara.importexport.excel.converters.ExcelCellConverter;

public abstract class CellNameBasedImporter<DATA> extends AbstractImporter<DATA> {
    private Map<Integer, String> definedColumnTypes = new TreeMap<>();

    protected void guessColumnTypes() throws ImportValidationException {
        clearDefinedColumnTypes();
        // Clearing first drops names left from a previous import that the new guess does not
        // cover.
        addDefinedColumnTypes(getConverter().guessColumnTypes(getRows()));
    }

    void addDefinedColumnTypes(List<String> values) {
        // List position becomes the column index, so ["name", "price"] maps 0 to name and 1 to
        // price.
        int i = 0;
        for (String name : values) {
            definedColumnTypes.put(i, name);
            i++;
        }
    }

    void clearDefinedColumnTypes() {
        definedColumnTypes.clear();
    }

    public Map<Integer, String> getDefinedColumnTypes() {
        // Returns the live map rather than a copy, the same one as
        // getCellConverterNameByColumnIndex, so changes made through it affect later conversions.
        return definedColumnTypes;
    }

    protected String getCellConverterName(int colIndex) {
        // Returns null for a column with no guessed type.
        return definedColumnTypes.get(colIndex);
    }

    public Map<Integer, String> getCellConverterNameByColumnIndex() {
        return definedColumnTypes;
    }

    @Override
    protected void performAfterRowsLoaded() throws ImportValidationException {
        guessColumnTypes();
    }

    @Override
    protected ExcelCellConverter getCellConverterAt(final int colIndex) {
        return getConverter().getCellConverter(getCellConverterName(colIndex));
    }

    @Override
    protected DATA convertRow(ExcelRow row) throws ConverterException {
        return getConverter().handleRow(row, getDefinedColumnTypes());
    }

    protected abstract RowImporterByName<DATA> getConverter();
}
