/*
 * Product record holding a price, POS display settings, grouping, stock calculation and unit. Its
 * identity is its name alone: equals and hashCode ignore every other field, so two products with
 * the same name but different prices are equal and collapse into one entry in a set or as a map
 * key. A StockCalculation can list other Product objects as its components.
 */
package si.quasara.importexport.excel.data;

public class Product {

    private String name;
    private String description;
    private Price price;
    /**
     * Kept apart from the tax rate inside price; neither is derived from the other here.
     */
    private TaxRate inputTaxRate;
    private boolean visibleInPos;
    private String buttonText;
    private Color color;
    private ProductGroup group;
    private String procurementGroup;
    /**
     * Null until set; describes how stock is counted, possibly from other products listed as
     * components.
     */
    private StockCalculation stockCalculation;
    private boolean sold;
    private boolean purchased;
    /**
     * Defaults to Unit.X when no unit is set.
     */
    private Unit unit = Unit.X;
    /**
     * Boxed so an unset order stays null.
     */
    private Integer sortIndex;
    private String barcode;

    /**
     * The name is the equality key, so it should be non-null before equals or hashCode runs, since
     * both call methods on it.
     */
    public Product(String name) {
        this.name = name;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public boolean isVisibleInPos() {
        return visibleInPos;
    }

    public void setVisibleInPos(boolean visibleInPos) {
        this.visibleInPos = visibleInPos;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    /**
     * Changing the name changes equals and hashCode, so a product already stored in a hash-based
     * collection must be removed before renaming and added back after.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public void setUnit(Unit unit) {
        this.unit = unit;
    }

    public boolean isSold() {
        return sold;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public Unit getUnit() {
        return unit;
    }

    public void setSold(boolean sold) {
        this.sold = sold;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public void setGroup(ProductGroup group) {
        this.group = group;
    }

    public ProductGroup getGroup() {
        return group;
    }

    public StockCalculation getStockCalculation() {
        return stockCalculation;
    }

    public void setStockCalculation(StockCalculation stockCalculation) {
        this.stockCalculation = stockCalculation;
    }

    public TaxRate getInputTaxRate() {
        return inputTaxRate;
    }

    public void setInputTaxRate(TaxRate inputTaxRate) {
        this.inputTaxRate = inputTaxRate;
    }

    public Integer getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(Integer sortIndex) {
        this.sortIndex = sortIndex;
    }

    public String getProcurementGroup() {
        return procurementGroup;
    }

    public void setProcurementGroup(String procurementGroup) {
        this.procurementGroup = procurementGroup;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Product product = (Product) o;

        return name.equals(product.name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
