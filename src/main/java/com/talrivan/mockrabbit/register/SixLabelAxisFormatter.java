package com.talrivan.mockrabbit.register;

class SixLabelAxisFormatter implements e.c.a.a.e.d_2 {
    private String[] labels;

    final ResultCompareFragment owner;

    SixLabelAxisFormatter(ResultCompareFragment owner) {
        this.owner = owner;
        labels = new String[]{"", "", "", "", "", ""};
    }

    @Override
    public String a(float value, e.c.a.a.c.a_2 axis) {
        // Same wrapping over six labels, so 7.2 gives 7 % 6 = 1.
        return labels[(int) value % labels.length];
    }
}
