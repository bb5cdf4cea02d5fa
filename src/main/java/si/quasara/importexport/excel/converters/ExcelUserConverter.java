/*
 * Pairs the twelve user header labels with lower-case field keys through addColumnLabelToMap, all
 * in the constructor; each label and each key is used once.
 */
package si.quasara.importexport.excel.converters;

import java.util.Locale;

public class ExcelUserConverter extends UserConverter
{
    public static final String NAME_FIELD = "Ime";
    public static final String SURNAME_FIELD = "Priimek";
    public static final String DATE_OF_BIRTH_FIELD = "Datum rojstva";
    /**
     * Its text differs from ExcelPartyConverter.EMSO_FIELD, though both converters map their label
     * to the key "emso".
     */
    public static final String EMSO_FIELD = "EMŠO";
    public static final String TAX_NUMBER_FIELD = "Davčna številka";
    /**
     * Same text as ExcelPartyConverter.ADDRESS_LINE_FIELD, but the key here is "address_line"
     * where that converter uses "address".
     */
    public static final String ADDRESS_LINE_FIELD = "Naslov";
    /**
     * CITY_FIELD, ZIP_CODE_FIELD and TAX_NUMBER_FIELD share both text and keys with their
     * ExcelPartyConverter namesakes.
     */
    public static final String CITY_FIELD = "Pošta";
    public static final String ZIP_CODE_FIELD = "Poštna številka";
    public static final String FOREIGN_CITIZEN_FIELD = "Nerezident";
    public static final String USERNAME_FIELD = "Uporabniško ime";
    public static final String PASSWORD_FIELD = "Geslo";
    public static final String PUBLIC_NAME_FIELD = "Oznaka na računu";

    public ExcelUserConverter(Locale locale)
    {
        super(locale);

        this.addColumnLabelToMap(NAME_FIELD, "name");
        this.addColumnLabelToMap(SURNAME_FIELD, "surname");
        this.addColumnLabelToMap(DATE_OF_BIRTH_FIELD, "date_of_birth");
        this.addColumnLabelToMap(EMSO_FIELD, "emso");
        this.addColumnLabelToMap(TAX_NUMBER_FIELD, "tax_number");
        this.addColumnLabelToMap(ADDRESS_LINE_FIELD, "address_line");
        this.addColumnLabelToMap(CITY_FIELD, "city");
        this.addColumnLabelToMap(ZIP_CODE_FIELD, "zip_code");
        this.addColumnLabelToMap(FOREIGN_CITIZEN_FIELD, "foreign_citizen");
        this.addColumnLabelToMap(USERNAME_FIELD, "username");
        this.addColumnLabelToMap(PASSWORD_FIELD, "password");
        this.addColumnLabelToMap(PUBLIC_NAME_FIELD, "public_name");
    }
}
