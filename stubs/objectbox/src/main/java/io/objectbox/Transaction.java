// Stand-in for io.objectbox.Transaction (ObjectBox on Arm): the store a cursor writes to.
package io.objectbox;

public class Transaction {
    final BoxStore store;

    Transaction(BoxStore store) {
        this.store = store;
    }
}
