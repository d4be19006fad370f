/*
 * Holds one user's profile as a serializable data class; birthday, gender, email, profession,
 * memberLogo and education may be null.
 */
package com.chaos.rpc.bean

import java.io.Serializable

/**
 * Every other field is non-null and must be supplied when the bean is constructed.
 */
data class UserInfoBean(
    var birthday: String?,
    var gender: String?,
    var nickName: String,
    var headURL: String,
    var mobile: String,
    var email: String?,
    var thirdBinds: List<ThirdBinds>,
    var opLevel: String,
    var opLevelName: String,//商户级别名称
    var pointBalance: String,//积分
    var profession: String?,//行业类别
    var memberLogo: String?,//会员logo
    var education: String?//学历
) : Serializable
