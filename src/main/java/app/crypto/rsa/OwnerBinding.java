package app.crypto.rsa;

import app.util.hash.ItemList;

final class OwnerBinding extends ItemList<RecordBuffer.KeyCallback> {
    private RecordBuffer owner;

    OwnerBinding(RecordBuffer owner) {
        this.owner = owner;
        this.owner.listener = new OwnerListener(this);
    }
}
