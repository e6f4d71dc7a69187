/*
 * Growable object list whose array is created on first add and grows five slots at a time; remove
 * shifts later items left and clear drops the array.
 */
package unnamed;

public final class ObjectList {
    private Object[] items;

    private int count;

    public ObjectList() {
        this.count = 0;
    }

    public final void add(Object newItem) {
        if (this.items == null) {
            this.items = new Object[5];
        }

        // The sixth add copies five items into a ten-slot array.
        if (this.count >= this.items.length) {
            Object[] expandedArray = new Object[this.items.length + 5];
            System.arraycopy(this.items, 0, expandedArray, 0, this.items.length);
            this.items = expandedArray;
        }

        this.items[this.count] = newItem;
        ++this.count;
    }

    public final void remove(int index) {
        if (this.items != null) {
            if (index < 0 || index >= this.count) {
                throw new ArrayIndexOutOfBoundsException();
            }

            this.items[index] = null;
            int i = index;

            // Later items move left until a null slot or the array end: removing index 0 from [A,
            // B, C] leaves [B, C] and count 2.
            while (i < this.items.length - 1 && this.items[i + 1] != null) {
                this.items[i] = this.items[i + 1];
                this.items[i + 1] = null;
                i++;
            }

            --this.count;
        }
    }

    public final void clear() {
        this.items = null;
        this.count = 0;
    }

    public final Object get(int index) {
        if (this.items == null) {
            return null;
        }

        // Indexes outside 0..count-1 give null here instead of throwing as remove does.
        return index < this.count && index >= 0 ? this.items[index] : null;
    }

    public final int size() {
        return this.count;
    }
}
