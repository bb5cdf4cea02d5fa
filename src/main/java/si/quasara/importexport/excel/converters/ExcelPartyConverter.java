/*
 * Registers in its constructor the header labels for PartyConverter rows, pairing each public
 * label constant with one lower-case field key through addColumnLabelToMap. The labels are all
 * distinct within this class, and so are the keys, so no registration replaces another.
 */
package si.quasara.importexport.excel.converters;

import java.util.Locale;

public class ExcelPartyConverter extends PartyConverter
{
    public static final String CODE_FIELD = "Šifra";
    public static final String NAME_FIELD = "Naziv";
    public static final String NAME_2_FIELD = "Naziv 2";
    /**
     * ADDRESS_LINE_FIELD has the same text as ExcelUserConverter's label, but it maps to "address"
     * here and to "address_line" there, so the same header reaches different keys in the two
     * converters.
     */
    public static final String ADDRESS_LINE_FIELD = "Naslov";
    /**
     * CITY_FIELD, ZIP_CODE_FIELD and CITY_AND_ZIP_CODE_FIELD are three separate labels with three
     * keys; the constructor neither splits nor merges them.
     */
    public static final String CITY_FIELD = "Pošta";
    public static final String ZIP_CODE_FIELD = "Poštna številka";
    public static final String CITY_AND_ZIP_CODE_FIELD = "Poštna številka in pošta";
    public static final String COUNTRY_FIELD = "Država";
    /**
     * Numbered labels such as the two phone and two email columns each get their own key, with the
     * number kept as a suffix, as in "phone_1" and "phone_2".
     */
    public static final String PHONE_NUMBER_1_FIELD = "Telefon 1";
    public static final String PHONE_NUMBER_2_FIELD = "Telefon 2";
    public static final String FAX_NUMBER_FIELD = "Faks";
    public static final String EMAIL_ADDRESS_1_FIELD = "Email 1";
    public static final String EMAIL_ADDRESS_2_FIELD = "Email 2";
    public static final String WEB_PAGE_FIELD = "Spletna stran";
    /**
     * Its text differs from ExcelUserConverter.EMSO_FIELD, yet both converters map their label to
     * the key "emso".
     */
    public static final String EMSO_FIELD = "Matična številka";
    public static final String TAX_NUMBER_FIELD = "Davčna številka";
    public static final String VAT_ID_FIELD = "ID za DDV";
    public static final String BANK_ACCOUNT_NUMBER_FIELD = "Bančni račun";
    public static final String VAT_LIABLE_FIELD = "Zavezanec za DDV";
    public static final String MAX_ALLOWED_DEBT_FIELD = "Maksimalen dovoljen dolg";
    public static final String PAYMENT_DUE_DAYS_FIELD = "Rok plačila";
    /**
     * Same text as ExcelProductConverter.DISCOUNT, which maps to "product_discount" instead.
     */
    public static final String MAX_DISCOUNT_FIELD = "Popust";
    public static final String DESCRIPTION_FIELD = "Opis stranke";
    public static final String BRANCH_FIELD = "Branža";
    public static final String REPRESENTATIVE_PERSON_NAME_FIELD = "Odgovorna oseba";
    public static final String REPRESENTATIVE_PERSON_POSITION_FIELD = "Funkcija odgovorne osebe";
    public static final String CURRENT_POS_SOFTWARE_FIELD = "Program v uporabi";
    public static final String CUSTOMER_FIELD = "Kupec";
    public static final String SUPPLIER_FIELD = "Dobavitelj";

    public ExcelPartyConverter(Locale locale)
    {
        super(locale);

        // In every call below the label constant comes first and the key second.
        this.addColumnLabelToMap(CODE_FIELD, "code");
        this.addColumnLabelToMap(NAME_FIELD, "name");
        this.addColumnLabelToMap(NAME_2_FIELD, "name_2");
        this.addColumnLabelToMap(ADDRESS_LINE_FIELD, "address");
        this.addColumnLabelToMap(CITY_FIELD, "city");
        this.addColumnLabelToMap(ZIP_CODE_FIELD, "zip_code");
        this.addColumnLabelToMap(CITY_AND_ZIP_CODE_FIELD, "city_and_zip_code");
        this.addColumnLabelToMap(COUNTRY_FIELD, "country");
        this.addColumnLabelToMap(PHONE_NUMBER_1_FIELD, "phone_1");
        this.addColumnLabelToMap(PHONE_NUMBER_2_FIELD, "phone_2");
        this.addColumnLabelToMap(FAX_NUMBER_FIELD, "fax");
        this.addColumnLabelToMap(EMAIL_ADDRESS_1_FIELD, "email_1");
        this.addColumnLabelToMap(EMAIL_ADDRESS_2_FIELD, "email_2");
        this.addColumnLabelToMap(WEB_PAGE_FIELD, "web_page");
        this.addColumnLabelToMap(EMSO_FIELD, "emso");
        this.addColumnLabelToMap(TAX_NUMBER_FIELD, "tax_number");
        this.addColumnLabelToMap(VAT_ID_FIELD, "vat_id");
        this.addColumnLabelToMap(BANK_ACCOUNT_NUMBER_FIELD, "bank_account");
        this.addColumnLabelToMap(VAT_LIABLE_FIELD, "vat_liable");
        this.addColumnLabelToMap(MAX_ALLOWED_DEBT_FIELD, "max_allowed_debt");
        this.addColumnLabelToMap(PAYMENT_DUE_DAYS_FIELD, "payment_due_days");
        this.addColumnLabelToMap(MAX_DISCOUNT_FIELD, "max_discount");
        this.addColumnLabelToMap(DESCRIPTION_FIELD, "description");
        this.addColumnLabelToMap(BRANCH_FIELD, "branch");
        this.addColumnLabelToMap(REPRESENTATIVE_PERSON_NAME_FIELD, "representative_person_name");
        this.addColumnLabelToMap(REPRESENTATIVE_PERSON_POSITION_FIELD, "representative_person_position");
        this.addColumnLabelToMap(CURRENT_POS_SOFTWARE_FIELD, "current_pos_software");
        this.addColumnLabelToMap(CUSTOMER_FIELD, "customer");
        this.addColumnLabelToMap(SUPPLIER_FIELD, "supplier");
    }
}
