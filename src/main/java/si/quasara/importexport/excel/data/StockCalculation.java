/*
 * Stock calculation method plus an ordered list of component products, each with a quantity, added
 * one at a time through addComponent.
 */
package si.quasara.importexport.excel.data;

import java.util.ArrayList;
import java.util.List;

public class StockCalculation {

    private StockCalculationMethod method;

    /**
     * Returned as the live list by getComponents, so callers' changes show up here; addComponent
     * does not reject duplicates.
     */
    List<StockComponent> components = new ArrayList<>();

    public StockCalculation(StockCalculationMethod method) {
        this.method = method;
    }

    public void addComponent(Product component, Quantity quantity) {
        components.add(new StockComponent(component, quantity));
    }


    public StockCalculationMethod getMethod() {
        return method;
    }

    public List<StockComponent> getComponents() {
        return components;
    }

    /**
     * Inner class, so each component keeps a reference to its enclosing calculation.
     */
    public class StockComponent {

        Product component;
        Quantity quantity;

        public StockComponent(Product component, Quantity quantity) {
            this.component = component;
            this.quantity = quantity;
        }

        public Product getComponent() {
            return component;
        }

        public Quantity getQuantity() {
            return quantity;
        }
    }
}
