/*
 * Builds Product objects from spreadsheet rows, keeping state across all rows handled by one
 * converter instance. Each row goes from handleRow into createProduct, which reads typed columns
 * through getFieldValue. Products that name the same group, ignoring case, share one ProductGroup.
 * Stock component names are resolved against products cached from earlier rows, and a placeholder
 * product is created when a name is unknown. Both row products and placeholders are cached by
 * exact name in productsByName, so row order decides which object a component name links to.
 * initCellConverters fixes the value type of each column, including ten numbered pairs of
 * component and quantity columns.
 */
package si.quasara.importexport.excel.converters;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import si.quasara.importexport.excel.CommonUtils;
import si.quasara.importexport.excel.ExcelRow;
import si.quasara.importexport.excel.RowImporterByName;
import si.quasara.importexport.excel.data.Color;
import si.quasara.importexport.excel.data.Discount;
import si.quasara.importexport.excel.data.Money;
import si.quasara.importexport.excel.data.Price;
import si.quasara.importexport.excel.data.Product;
import si.quasara.importexport.excel.data.ProductGroup;
import si.quasara.importexport.excel.data.Quantity;
import si.quasara.importexport.excel.data.StockCalculation;
import si.quasara.importexport.excel.data.StockCalculationMethod;
import si.quasara.importexport.excel.data.TaxRate;

public abstract class ProductConverter extends RowImporterByName<Product> {

    /**
     * Bounds both the component columns registered in initCellConverters and the indexes that
     * createProduct scans, so a component numbered above it is never read.
     */
    public static final int MAX_PRODUCT_STOCK_COMPONENTS = 10;

    public static final String PRODUCT_NAME = "product_name";
    public static final String PRODUCT_DESCRIPTION = "product_description";
    public static final String PRODUCT_UNIT = "product_unit";
    public static final String PRODUCT_SOLD = "product_sold";
    public static final String PRODUCT_GROUP = "product_group";
    public static final String PRODUCT_PROCUREMENT_GROUP = "product_procurement_group";
    public static final String PRODUCT_GROUP_SORT_INDEX = "product_group_sort_index";
    public static final String PRODUCT_GROUP_COLOR = "product_group_color";
    public static final String PRODUCT_SORT_INDEX = "sort_index";
    public static final String PRODUCT_PRICE = "product_price";
    public static final String PRODUCT_TAX_RATE = "product_tax_rate";
    public static final String PRODUCT_INPUT_TAX_RATE = "product_input_tax_rate";
    public static final String PRODUCT_DISCOUNT = "product_discount";
    public static final String PRODUCT_COLOR = "product_color";
    public static final String PRODUCT_BUTTON_TEXT = "product_button_text";
    public static final String PRODUCT_STOCK = "product_stock";
    /**
     * An index from 1 to MAX is appended: "product_stock_component_3" pairs with
     * "product_stock_component_quantity_3".
     */
    public static final String PRODUCT_STOCK_COMPONENT_PREFIX = "product_stock_component_";
    public static final String PRODUCT_STOCK_COMPONENT_QUANTITY_PREFIX = "product_stock_component_quantity_";
    public static final String PRODUCT_PROCURABLE = "product_procurement";
    public static final String PRODUCT_BARCODE = "product_barcode";


    /**
     * Keys are lowercased group names. The map is created lazily in findProductGroup.
     */
    private transient Map<String, ProductGroup> productGroupsByName;
    /**
     * Keys are exact product names; putting a product whose name is already cached replaces the
     * earlier entry.
     */
    private Map<String, Product> productsByName = new HashMap<>();

    public ProductConverter(Locale locale) {
        super(locale);
    }

    @Override
    public Product handleRow(ExcelRow row, Map<Integer, String> definedColumnTypes) throws ConverterException {
        Product product = createProduct(row, definedColumnTypes);
        // Cached after creation, so later rows can name this product as a stock component.
        addProduct(product);

        return product;
    }

    private Product createProduct(ExcelRow row, Map<Integer, String> definedColumnTypes) throws ConverterException {
        String productName = getRequiredFieldValue(row, definedColumnTypes, PRODUCT_NAME);
        // An empty name is rejected here as well as a null one, so every product has a name.
        if (CommonUtils.isNullOrEmpty(productName)) {
            throw new ConverterException("Product name should not be null.");
        }
        Product product = new Product(productName);
        product.setDescription(getFieldValue(row, definedColumnTypes, PRODUCT_DESCRIPTION));
        product.setBarcode(getFieldValue(row, definedColumnTypes, PRODUCT_BARCODE));
        product.setUnit(getFieldValue(row, definedColumnTypes, PRODUCT_UNIT));
        // coalesce to false because an empty Boolean column can yield null.
        product.setPurchased(CommonUtils.coalesce(getFieldValue(row, definedColumnTypes, PRODUCT_PROCURABLE), false));
        Color color = getFieldValue(row, definedColumnTypes, PRODUCT_COLOR);
        String groupName = getFieldValue(row, definedColumnTypes, PRODUCT_GROUP);
        ProductGroup group = null;

        if (!CommonUtils.isNullOrEmpty(groupName)) {
            group = getOrCreateProductGroup(
                    groupName,
                    getFieldValue(row, definedColumnTypes, PRODUCT_GROUP_COLOR),
                    getFieldValue(row, definedColumnTypes, PRODUCT_GROUP_SORT_INDEX)
            );
            product.setGroup(group);
        }

        Money price = getFieldValue(row, definedColumnTypes, PRODUCT_PRICE);
        TaxRate taxRate = getFieldValue(row, definedColumnTypes, PRODUCT_TAX_RATE);
        product.setSold(CommonUtils.coalesce(getFieldValue(row, definedColumnTypes, PRODUCT_SOLD), false));

        // The price block runs when a price or a tax rate is given, or when a subclass imports
        // only sell products. Otherwise the product gets no price, is not marked visible in POS,
        // and its colour and button text are ignored.
        if (price != null || taxRate != null || importingOnlySellProducts()) {
            product.setVisibleInPos(true);
            // Starts with a null gross and TaxRate.NULL, and the next lines overwrite both with
            // the row's values, which can be null when those cells are empty.
            product.setPrice(new Price(null, TaxRate.NULL));
            product.getPrice().setBaseGross(price);
            product.getPrice().setTaxRate(taxRate);
            product.getPrice().setDiscount(CommonUtils.coalesce(getFieldValue(row, definedColumnTypes, PRODUCT_DISCOUNT), Discount.NO_DISCOUNT));
            // The colour is kept only when there is no group or it differs from the group's
            // colour. Example: red in a red group is not stored, while red in a blue group is.
            if (color != null && (group == null || !color.equals(group.getColor()))) {
                product.setColor(color);
            }
            product.setButtonText(getFieldValue(row, definedColumnTypes, PRODUCT_BUTTON_TEXT));
        }

        product.setInputTaxRate(getFieldValue(row, definedColumnTypes, PRODUCT_INPUT_TAX_RATE));
        product.setSortIndex(getFieldValue(row, definedColumnTypes, PRODUCT_SORT_INDEX));
        product.setProcurementGroup(getFieldValue(row, definedColumnTypes, PRODUCT_PROCUREMENT_GROUP));

        // The stock flag is used only when component 1 is blank; component columns override it.
        boolean stock = CommonUtils.coalesce(getFieldValue(row, definedColumnTypes, PRODUCT_STOCK), false);
        String component1Name = getFieldValue(row, definedColumnTypes, PRODUCT_STOCK_COMPONENT_PREFIX + "1");
        // There are three cases. With no component 1, stock is calculated on the product when the
        // flag is true, or not at all. With component 1 only, stock is calculated on that other
        // product with its quantity. With component 2 as well, stock is calculated on all the
        // listed components.
        if (CommonUtils.isNullOrEmpty(component1Name)) {
            product.setStockCalculation(stock ? new StockCalculation(StockCalculationMethod.CALCULATED_ON_PRODUCT) : new StockCalculation(StockCalculationMethod.NOT_CALCULATED));
        } else {
            String component2Name = getFieldValue(row, definedColumnTypes, PRODUCT_STOCK_COMPONENT_PREFIX + "2");
            if (CommonUtils.isNullOrEmpty(component2Name)) {
                Product component1 = getOrCreateStockProduct(group, component1Name);
                // The quantity can be null, because QuantityExcelCellConverter returns null for a
                // blank cell.
                Quantity component1Quantity = getFieldValue(row, definedColumnTypes, PRODUCT_STOCK_COMPONENT_QUANTITY_PREFIX + "1");
                StockCalculation stockCalculation = new StockCalculation(StockCalculationMethod.CALCULATED_ON_OTHER_PRODUCT);
                stockCalculation.addComponent(component1, component1Quantity);
                product.setStockCalculation(stockCalculation);
            } else {
                StockCalculation stockCalculation = new StockCalculation(StockCalculationMethod.CALCULATED_ON_COMPONENTS);
                // Every index is scanned and addStockComponent skips blank names, so gaps are
                // allowed: filling components 1, 2 and 5 gives three components.
                for (int i = 1; i <= MAX_PRODUCT_STOCK_COMPONENTS; i++) {
                    addStockComponent(row, definedColumnTypes, group, stockCalculation, i);
                }
                product.setStockCalculation(stockCalculation);
            }
        }
        return product;
    }

    /**
     * Hook for subclasses: returning true gives every row a price block, even without a price or a
     * tax rate.
     */
    protected boolean importingOnlySellProducts() {
        return false;
    }

    private void addStockComponent(ExcelRow row, Map<Integer, String> definedColumnTypes, ProductGroup group, StockCalculation stockCalculation, int index) throws ConverterException {
        String name = getFieldValue(row, definedColumnTypes, PRODUCT_STOCK_COMPONENT_PREFIX + index);
        if (CommonUtils.isNullOrEmpty(name)) return;
        Quantity quantity = getFieldValue(row, definedColumnTypes, PRODUCT_STOCK_COMPONENT_QUANTITY_PREFIX + index);
        // A component unknown so far is created in the current row's group.
        stockCalculation.addComponent(getOrCreateStockProduct(group, name), quantity);
    }

    private Product getOrCreateStockProduct(ProductGroup group, String otherProductName) {
        // The lookup is exact and case-sensitive, unlike the lowercased group lookup.
        Product otherProduct = getProductByName(otherProductName);
        if (otherProduct == null) {
            // The placeholder has only a name, the current row's group, and stock calculated on
            // itself. Being cached, it is shared by later rows that name it, until a row with that
            // product name replaces the cache entry.
            otherProduct = new Product(otherProductName);
            otherProduct.setGroup(group);
            otherProduct.setStockCalculation(new StockCalculation(StockCalculationMethod.CALCULATED_ON_PRODUCT));
            addProduct(otherProduct);
        }
        return otherProduct;
    }

    private void addProduct(Product product) {
        cacheProductByName(product);
    }

    private void cacheProductByName(Product product) {
        productsByName.put(product.getName(), product);
    }

    private Product getProductByName(String otherProductName) {
        return productsByName.get(otherProductName);
    }

    /**
     * Colour and sort index come only from the row that first names the group; the values on later
     * rows for the same group are ignored.
     */
    private ProductGroup getOrCreateProductGroup(String groupName, Color color, Integer sortIndex) {
        ProductGroup group = findProductGroup(groupName);
        if (group == null) {
            group = new ProductGroup(groupName);
            group.setColor(color);
            group.setSortIndex(sortIndex);
            // This relies on findProductGroup, called just above, having created the map.
            productGroupsByName.put(group.getName().toLowerCase(), group);
        }
        return group;
    }

    private ProductGroup findProductGroup(String groupName) {
        // Lazy creation, so the first lookup also readies the map for the put in
        // getOrCreateProductGroup.
        if (productGroupsByName == null) {
            productGroupsByName = new HashMap<>();
        }
        return productGroupsByName.get(groupName.toLowerCase());
    }

    @Override
    protected void initCellConverters(Map<String, ExcelCellConverter> cellConvertersByName) {
        cellConvertersByName.put("importer_ignore", new IgnoreExcelCellConverter(locale));
        cellConvertersByName.put(PRODUCT_NAME, new StringExcelCellConverter(locale));
        cellConvertersByName.put(PRODUCT_DESCRIPTION, new StringExcelCellConverter(locale));
        cellConvertersByName.put(PRODUCT_SOLD, new BooleanExcelCellConverter(locale));
        cellConvertersByName.put(PRODUCT_UNIT, new UnitExcelCellConverter(locale));
        cellConvertersByName.put(PRODUCT_GROUP, new StringExcelCellConverter(locale));
        cellConvertersByName.put(PRODUCT_GROUP_SORT_INDEX, new IntegerExcelCellConverter(locale));
        cellConvertersByName.put(PRODUCT_GROUP_COLOR, new ColorExcelCellConverter(locale));
        cellConvertersByName.put(PRODUCT_PROCUREMENT_GROUP, new StringExcelCellConverter(locale));
        cellConvertersByName.put(PRODUCT_SORT_INDEX, new IntegerExcelCellConverter(locale));
        cellConvertersByName.put(PRODUCT_PROCURABLE, new BooleanExcelCellConverter(locale));
        cellConvertersByName.put(PRODUCT_PRICE, new MoneyExcelCellConverter(locale));
        cellConvertersByName.put(PRODUCT_TAX_RATE, new TaxRateExcelCellConverter(locale));
        cellConvertersByName.put(PRODUCT_INPUT_TAX_RATE, new TaxRateExcelCellConverter(locale));
        cellConvertersByName.put(PRODUCT_DISCOUNT, new DiscountExcelCellConverter(locale));
        cellConvertersByName.put(PRODUCT_STOCK, new BooleanExcelCellConverter(locale));
        // Registers both columns for every index that createProduct and addStockComponent can
        // read.
        for (int i = 1; i <= MAX_PRODUCT_STOCK_COMPONENTS; i++) {
            cellConvertersByName.put(PRODUCT_STOCK_COMPONENT_PREFIX + i, new StringExcelCellConverter(locale));
            cellConvertersByName.put(PRODUCT_STOCK_COMPONENT_QUANTITY_PREFIX + i, new QuantityExcelCellConverter(locale));
        }
        cellConvertersByName.put(PRODUCT_COLOR, new ColorExcelCellConverter(locale));
        cellConvertersByName.put(PRODUCT_BUTTON_TEXT, new StringExcelCellConverter(locale));
        cellConvertersByName.put(PRODUCT_BARCODE, new StringExcelCellConverter(locale));
    }

}
