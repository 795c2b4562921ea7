package com.torletix.sldc.qa.publish.model;

/**
 * Holds form values as strings. publishQuestion sends only some of them.
 */
public class QuestionParamsBean {
    public String master_id;//约见大咖ID

    public String master_name;//约见大咖名字

    public String content = "";//内容

    public String order_id;//二次提问传递的订单Id

    /**
     * Must be non-null before publishQuestion. Array order sets the source indexes.
     */
    public SourceBean[] sourceBean;//图片或者视频数量

    public String is_anonymity;//是否匿名

    public String rating;//满意度评分

    public String reason_type;//满意度选项

    public String reason_desc;//满意度描述

    public String answer_is_open;//PC端是否展示

    public String answer_price;//花费金额

    public String collect_description;//提问描述

    public String lable;//标签

    public String is_free_time;//是否询问闲着时间

    public String after_type;//再次提问类型。0=普通文字 1=普通语音 2=视频 3=付费语音 4=付费文字
}
