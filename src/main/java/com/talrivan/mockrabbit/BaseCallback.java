package com.talrivan.mockrabbit;

/**
 * Success is ignored. An exception is only printed.
 */
class BaseCallback implements d.a.a.a.b_2 {
    final Base base;

    BaseCallback(Base base) {
        this.base = base;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void a(Exception e) {
        e.printStackTrace();

    }
}
