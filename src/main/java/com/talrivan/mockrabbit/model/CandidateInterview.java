package com.talrivan.mockrabbit.model;

public class CandidateInterview {
    // Always fails with a NullPointerException.
    public String getInterviewId() {
        throw null;
    }
}
