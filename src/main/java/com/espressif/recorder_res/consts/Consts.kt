/*
 * Holds string keys as compile-time constants so code that writes a field and code that reads it
 * can share one spelling. Because each is a const val, the compiler copies the value into every
 * caller, so changing a value means rebuilding everything that refers to it.
 */
package com.espressif.recorder_res.consts

@Suppress("unused")
object Consts {
    const val Data = "data"
    const val Message = "message"
    const val Password = "password"
    const val Tel = "tel"
    const val Email = "email"
    const val Filter = "filter"
    const val Uncompleted = "uncompleted"
    const val Completed = "completed"

    // Task data from network.
    const val Task = "task"
    const val Tasks = "tasks"
    const val Count = "count"
    const val TaskId = "task_id"
    const val ContentId = "content_id"
    const val Progress = "progress"
    const val HasNext = "has_next"
    const val NextContent = "next_content"
    const val NextContentId = "next_content_id"
    /**
     * The value is camelCase, unlike the snake_case keys around it, so change it only together
     * with whatever produces or reads this key.
     */
    const val SamplePath = "samplePath"

    // User data from network.
    const val Point = "point"
    const val Medal = "medal"

    // Operation data using network.
    const val CommodityId = "commodity_id"
    const val UserCode = "user_code"

    // User data from network.
    const val InviteCode = "invite_code"

    const val Verify = "verify"

    const val VerificationCode = "verificationCode"
    const val OldPassword = "old_password"
    const val NewPassword = "new_password"

    const val Selectable = "selectable"

    const val Region = "region"
    const val Province = "province"
    const val Country = "country"

    const val TaskDetails = "task_details"
    /**
     * The value has no task_ prefix even though the name does, so the value is what must match.
     */
    const val TaskHasBoard = "has_board"
    const val UserTasksTitle = "userTasksTitle"
    const val FirstLang = "first_lang"
    const val SecondLang = "second_lang"

    const val UserId = "user_id"
    const val IsCompleted = "is_completed"
    const val Id = "id"
    const val Content = "content"
    const val Account = "account"
    const val Gender = "gender"
    const val Birthday = "birthday"
    const val Speed = "speed"
    const val Operation = "operation"
    const val Device = "device"
    const val Status = "status"

    //order
    const val OrderId = "order_id"

    /**
     * The value is camelCase while ConsigneeId and the other keys near it are snake_case.
     */
    const val AccessToken = "accessToken"
    const val ConsigneeId = "consignee_id"
    const val Consignee = "consignee"
    const val ConsigneeDef = "consignee_def"

}
