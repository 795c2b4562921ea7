/*
 * Holds the anonymity flag and five string lists, one per star rating. EvaluationModel.init fills
 * it from a successful reply.
 */
package com.torletix.sldc.order.evaluation;

import java.util.List;

public class EvaluationBean {
    public int is_anonymity;
    public List<String> one_star;
    public List<String> two_star;
    public List<String> three_star;
    public List<String> four_star;
    public List<String> five_star;
}
