/*
 * Pairs each product header label with a field key through addColumnLabelToMap, all in the
 * constructor; every key has the "product_" prefix except "sort_index". Eighteen labels are fixed.
 * The stock component columns are numbered and built in a loop from two label prefixes, so their
 * number follows MAX_PRODUCT_STOCK_COMPONENTS.
 */
package si.quasara.importexport.excel.converters;

import java.util.Locale;

public class ExcelProductConverter extends ProductConverter
{
    public static final String NAME = "Artikel";
    public static final String GROUP = "Prodajna skupina";
    public static final String GROUP_COLOR = "Barva prodajne skupine";
    public static final String GROUP_SORT_INDEX = "Pozicija prodajne skupine";
    public static final String SORT_INDEX = "Zaporedna številka prikaza";
    public static final String DESCRIPTION = "Opis";
    /**
     * COLOR has the same text as ExcelServicePointConverter.COLOR, and DISCOUNT the same as
     * ExcelPartyConverter.MAX_DISCOUNT_FIELD; each converter keeps its own keys for them.
     */
    public static final String COLOR = "Barva";
    public static final String BUTTON_TEXT = "Tipka";
    public static final String PROCURABLE = "Se nabavlja";
    public static final String UNIT = "Enota";
    public static final String SOLD = "Se prodaja";
    public static final String PRICE = "Cena";
    public static final String TAX_RATE = "DDV prodaja";
    public static final String INPUT_TAX_RATE = "DDV nabava";
    public static final String PROCUREMENT_GROUP = "Nabavna skupina";
    public static final String DISCOUNT = "Popust";
    public static final String STOCK = "Zaloga";
    /**
     * Both prefixes end in a space, so component 2 is read from the labels "Komponenta 2" and
     * "Količina 2".
     */
    public static final String STOCK_COMPONENT_PREFIX = "Komponenta ";
    public static final String STOCK_COMPONENT_QUANTITY_PREFIX = "Količina ";
    public static final String BARCODE = "Črtna koda";

    public ExcelProductConverter(Locale locale)
    {
        super(locale);

        this.addColumnLabelToMap(NAME, "product_name");
        this.addColumnLabelToMap(GROUP, "product_group");
        this.addColumnLabelToMap(GROUP_COLOR, "product_group_color");
        this.addColumnLabelToMap(GROUP_SORT_INDEX, "product_group_sort_index");
        this.addColumnLabelToMap(SORT_INDEX, "sort_index");
        this.addColumnLabelToMap(DESCRIPTION, "product_description");
        this.addColumnLabelToMap(COLOR, "product_color");
        this.addColumnLabelToMap(BUTTON_TEXT, "product_button_text");
        this.addColumnLabelToMap(PROCURABLE, "product_procurement");
        this.addColumnLabelToMap(UNIT, "product_unit");
        this.addColumnLabelToMap(SOLD, "product_sold");
        this.addColumnLabelToMap(PRICE, "product_price");
        this.addColumnLabelToMap(TAX_RATE, "product_tax_rate");
        this.addColumnLabelToMap(INPUT_TAX_RATE, "product_input_tax_rate");
        this.addColumnLabelToMap(PROCUREMENT_GROUP, "product_procurement_group");
        this.addColumnLabelToMap(DISCOUNT, "product_discount");
        this.addColumnLabelToMap(STOCK, "product_stock");
        this.addColumnLabelToMap(BARCODE, "product_barcode");

        // The loop starts at 1 and includes MAX_PRODUCT_STOCK_COMPONENTS itself. With a limit of 3
        // it adds six labels, with keys "product_stock_component_1" to "_3" and their quantity
        // keys; a limit below 1 adds none.
        for (int i = 1; i <= MAX_PRODUCT_STOCK_COMPONENTS; i++)
        {
            this.addColumnLabelToMap(STOCK_COMPONENT_PREFIX + i, "product_stock_component_" + i);
            this.addColumnLabelToMap(STOCK_COMPONENT_QUANTITY_PREFIX + i, "product_stock_component_quantity_" + i);
        }
    }
}
