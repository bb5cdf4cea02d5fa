/*
 * Pairs nine English header labels with the field keys that GoogleContactConverter reads, passing
 * each pair to addColumnLabelToMap in the constructor. The labels are public constants, and each
 * one maps to a different key.
 */
package si.quasara.importexport.excel.converters;

import java.util.Locale;

public class ExcelGoogleContactConverter extends GoogleContactConverter
{
    public static final String NAME_FIELD = "Name";
    public static final String GIVEN_NAME_FIELD = "Given Name";
    public static final String FAMILY_NAME_FIELD = "Family Name";
    /**
     * Each phone has a type label and a value label, and they map to separate keys, so a row can
     * supply the type without the value or the other way round.
     */
    public static final String PHONE1_TYPE_FIELD = "Phone 1 - Type";
    public static final String PHONE1_FIELD = "Phone 1 - Value";
    public static final String PHONE2_TYPE_FIELD = "Phone 2 - Type";
    public static final String PHONE2_FIELD = "Phone 2 - Value";
    public static final String PHONE3_TYPE_FIELD = "Phone 3 - Type";
    public static final String PHONE3_FIELD = "Phone 3 - Value";

    public ExcelGoogleContactConverter(Locale locale)
    {
        super(locale);

        this.addColumnLabelToMap(NAME_FIELD, GoogleContactConverter.NAME);
        this.addColumnLabelToMap(GIVEN_NAME_FIELD, GoogleContactConverter.GIVEN_NAME);
        this.addColumnLabelToMap(FAMILY_NAME_FIELD, GoogleContactConverter.FAMILY_NAME);
        this.addColumnLabelToMap(PHONE1_TYPE_FIELD, GoogleContactConverter.PHONE1_TYPE);
        this.addColumnLabelToMap(PHONE1_FIELD, GoogleContactConverter.PHONE1);
        this.addColumnLabelToMap(PHONE2_TYPE_FIELD, GoogleContactConverter.PHONE2_TYPE);
        this.addColumnLabelToMap(PHONE2_FIELD, GoogleContactConverter.PHONE2);
        this.addColumnLabelToMap(PHONE3_TYPE_FIELD, GoogleContactConverter.PHONE3_TYPE);
        this.addColumnLabelToMap(PHONE3_FIELD, GoogleContactConverter.PHONE3);
    }
}
