/*
 * Imports rows whose columns are identified by header labels. guessColumnTypes maps each first-row
 * label, ignoring case, to a field name through the label map. handleRow then receives a map from
 * column index to field name, and field values are read by finding a field's index in that map and
 * converting the cell with the converter registered under that name. The converters are built
 * lazily, on the first getColumnTypes call.
 */
package si.quasara.importexport.excel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import si.quasara.importexport.ImportValidationException;
import si.quasara.importexport.excel.converters.ConverterException;
import si.quasara.importexport.excel.converters.ExcelCellConverter;

public abstract class RowImporterByName<T> extends RowImporter<T> {

    /**
     * Keys are lower-cased by addColumnLabelToMap, and guessColumnTypes lower-cases header text
     * before lookup, so matching ignores case.
     */
    protected final Map<String, String> COLUMN_LABEL_MAP = new HashMap<>();
    public static final String IGNORED_COLUMN = "importer_ignore";

    /**
     * Stays null until getColumnTypes fills it, so getCellConvertersByName returns null if it is
     * called first.
     */
    private transient Map<String, ExcelCellConverter> cellConvertersByName;

    public RowImporterByName(Locale locale) {
        super(locale);
    }

    public Map<String, ExcelCellConverter> getColumnTypes() {
        if (cellConvertersByName == null) {
            cellConvertersByName = new LinkedHashMap<>();
            initCellConverters(cellConvertersByName);
        }
        return cellConvertersByName;
    }

    public Map<String, ExcelCellConverter> getCellConvertersByName() {
        return cellConvertersByName;
    }

    protected abstract void initCellConverters(Map<String, ExcelCellConverter> cellConverters);

    public ExcelCellConverter getCellConverter(String name) {
        ExcelCellConverter excelCellConverter = getColumnTypes().get(name);
        return excelCellConverter == null ? ExcelCellConverter.NULL : excelCellConverter;
    }

    public List<String> getAvailableCellConverterNames() {
        return new ArrayList<>(getColumnTypes().keySet());
    }


    @SuppressWarnings("unchecked")
    protected <V> V getFieldValue(ExcelRow row, Map<Integer, String> definedColumnTypes, String fieldName)
            throws ConverterException {
        ExcelCellConverter cellConverter = getCellConverter(fieldName);
        Integer colIndex = getColumnIndex(fieldName, definedColumnTypes);
        if (colIndex == null) {
            return null;
        }
        return (V) getFieldValue(row, cellConverter, colIndex);
    }

    /**
     * Both an unmapped field and a null converted value raise a ConverterException that names the
     * field.
     */
    protected <V> V getRequiredFieldValue(ExcelRow row, Map<Integer, String> definedColumnTypes, String fieldName)
            throws ConverterException {
        V value = getFieldValue(row, definedColumnTypes, fieldName);
        if (value == null) {
            throw new ConverterException("field " + fieldName + " is required");
        }
        return value;
    }

    /**
     * If several columns map to the same field, the first one in the map's iteration order wins.
     */
    private Integer getColumnIndex(String fieldName, Map<Integer, String> definedColumnTypes) {
        for (Map.Entry<Integer, String> entry : definedColumnTypes.entrySet()) {
            if(fieldName.equals(entry.getValue())) {
                return  entry.getKey();
            }
        }
        return null;
    }

    public List<String> guessColumnTypes(List<ExcelRow> rows) throws ImportValidationException {
        List<String> columns = new ArrayList<>();
        // Only the first row is read as the header. An empty list makes get(0) throw, and a header
        // cell whose value is not a String fails the cast.
        ExcelRow row = rows.get(0);
        for (ExcelCell cell : row.getCells()) {
            String value = (String) cell.getValue();
            // "Name" and "NAME" both match the entry stored under "name"; IGNORED_COLUMN is the
            // fallback for labels with no entry.
            columns.add(CommonUtils.coalesce(getColumnLabelMap().get(value.toLowerCase()), IGNORED_COLUMN));
        }

        // fail when none of the header labels was recognized
        checkIfOnlyIgnored(columns);

        return columns;
    }

    /**
     * Returns as soon as one column is mapped; for example, labels "x" and "Naziv" pass if "naziv"
     * is known. An all-unknown or empty header row throws.
     */
    private void checkIfOnlyIgnored(List<String> columns) throws ImportValidationException {
        for (String column : columns) {
            if (!column.equals(IGNORED_COLUMN)) {
                return;
            }
        }
        throw new ImportValidationException("No column found!");
    }

    public abstract T handleRow(ExcelRow row, Map<Integer, String> definedColumnTypes) throws ConverterException;

    protected void addColumnLabelToMap(String label, String column) {
        COLUMN_LABEL_MAP.put(label.toLowerCase(), column);
    }

    protected Map<String, String> getColumnLabelMap() {
        return COLUMN_LABEL_MAP;
    }
}
