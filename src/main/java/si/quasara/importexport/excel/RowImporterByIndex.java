/*
 * Maps importer fields to fixed column positions. Subclasses register fields in
 * initCellConverters, and the LinkedHashMap keeps their registration order, which becomes each
 * field's column index. getFieldValue resolves a field to that index and its converter, then reads
 * the cell through the base class.
 */
package si.quasara.importexport.excel;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import si.quasara.importexport.excel.converters.ConverterException;
import si.quasara.importexport.excel.converters.ExcelCellConverter;
import si.quasara.importexport.excel.converters.ToCellConverter;

public abstract class RowImporterByIndex<T> extends RowImporter<T> {

    private transient Map<String, ExcelCellConverter> sortedCellConverters = new LinkedHashMap<>();
    private transient Map<String, ToCellConverter<T>> sortedToCellConverters = new LinkedHashMap<>();

    public RowImporterByIndex(Locale locale) {
        super(locale);
        // This runs inside the superclass constructor, before a subclass's own field initializers,
        // so initCellConverters can rely only on this class's maps and the locale.
        initCellConverters();
    }

    /**
     * Registering a field again replaces its converters but keeps its first position, because
     * LinkedHashMap keeps the original insertion order.
     */
    protected void addCellConverters(String field, ExcelCellConverter converter, ToCellConverter<T> toCellConverter) {
        sortedCellConverters.put(field, converter);
        sortedToCellConverters.put(field, toCellConverter);
    }

    public ToCellConverter<T> getToCellConverter(String field) {
        return sortedToCellConverters.get(field);
    }

    /**
     * Scans keys in order; for example, fields registered as "name", "unit", "price" give "price"
     * index 2, and an unregistered field throws IllegalStateException.
     */
    private int getIndex(String field) {
        Object[] keys = sortedCellConverters.keySet().toArray();
        for (int i = 0; i < keys.length; i++) {
            if (keys[i].equals(field)) {
                return i;
            }
        }
        throw new IllegalStateException("Field " + field + " not present in sortedCellConverters keys");
    }

    protected abstract void initCellConverters();

    public ExcelCellConverter getCellConverter(int index) {
        return getCellConverter(getField(index));
    }

    private String getField(int index) {
        return (String) sortedCellConverters.keySet().toArray()[index];
    }

    /**
     * Unknown fields fall back to ExcelCellConverter.NULL instead of null.
     */
    public ExcelCellConverter getCellConverter(String field) {
        ExcelCellConverter excelCellConverter = sortedCellConverters.get(field);
        return excelCellConverter == null ? ExcelCellConverter.NULL : excelCellConverter;
    }


    protected Object getFieldValue(ExcelRow row, String field) throws ConverterException {
        return getFieldValue(row, getCellConverter(field), getIndex(field));
    }


    public String[] getFields() {
        Object[] array = sortedCellConverters.keySet().toArray();
        return Arrays.copyOf(array, array.length, String[].class);
    }

}
