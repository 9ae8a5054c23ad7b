package com.talrivan.mockrabbit.register;

class ThreeLabelAxisFormatter implements e.c.a.a.e.d_2 {
    private String[] labels;

    final ResultCompareFragment owner;

    ThreeLabelAxisFormatter(ResultCompareFragment owner) {
        this.owner = owner;
        labels = new String[]{"", "", ""};
    }

    @Override
    public String a(float value, e.c.a.a.c.a_2 axis) {
        // The value is truncated to int and then wrapped, so 4.7 gives 4 % 3 = 1; -1 or below
        // gives a negative index and throws.
        return labels[(int) value % labels.length];
    }
}
