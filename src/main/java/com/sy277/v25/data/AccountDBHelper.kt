/*
 * Keeps a history of account names in an ObjectBox box, each tagged as mobile or not and stamped
 * with a last-used time, and reads it back newest first. saveMobile and save add a record when no
 * record has that name, and otherwise refresh the lastTime of the first match. The queries filter
 * on isMobile and sort by lastTime descending, and dropUser deletes by name.
 */
package com.sy277.v25.data

import android.text.TextUtils

import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.db.DBUtils

import io.objectbox.Box

class AccountDBHelper {

    private fun getBox(): Box<AccountInfo> {
        return DBUtils.getAccountBox()
    }

    fun saveMobile(mobile: String?) {
        mobile?.let { am ->
            val box: Box<AccountInfo> = this.getBox()
            // only 11-digit numbers are stored as mobile accounts
            if (TextUtils.isDigitsOnly(am) && am.length == 11) {

                // Lookup is by name only, so a name stored earlier through save with isMobile
                // false just gets its time refreshed here and keeps isMobile false.
                val accountInfoList: MutableList<AccountInfo> =
                    box.query(AccountInfo_.name.equal(am)).build()
                        .find()
                if (accountInfoList.isEmpty()) {
                    val ai = AccountInfo(name = am, isMobile = true, lastTime = System.currentTimeMillis())
                    box.put(ai)
                } else {
                    accountInfoList[0]?.let { info ->
                        info.lastTime = System.currentTimeMillis()
                        box.put(info)
                    }
                }
            }
        }
    }

    fun save(userInfoVo: UserInfoVo.DataBean?) {
        userInfoVo?.let { user ->
            val box: Box<AccountInfo> = this.getBox()
            val username: String = user.username ?: ""
            // Null usernames and names of four characters or fewer are not stored, so "abcde" is
            // saved and "abcd" is ignored.
            if (username.length > 4) {

                val accountInfoList: MutableList<AccountInfo> =
                    box.query(AccountInfo_.name.equal(username)).build()
                        .find()
                if (accountInfoList.isEmpty()) {
                    val ai = AccountInfo(name = username, isMobile = false, lastTime = System.currentTimeMillis())
                    box.put(ai)
                } else {
                    accountInfoList[0]?.let { info ->
                        info.lastTime = System.currentTimeMillis()
                        box.put(info)
                    }
                }
            }
        }
    }

    /**
     * Returns the name with the largest lastTime among records of the given kind, or an empty
     * string when there is no such record or its name is null.
     */
    fun queryLastOne(isMobile: Boolean): String {
        val accountInfo: AccountInfo? = this.getBox()
            .query(AccountInfo_.isMobile.equal(isMobile))
            .orderDesc(AccountInfo_.lastTime)
            .build()
            .findFirst()
        accountInfo?.let {
            return it.name ?: ""
        }
        return ""
    }

    fun queryList(isMobile: Boolean): List<String> {
        val list: MutableList<String> = ArrayList()
        val accountInfoList: MutableList<AccountInfo> =
            this.getBox().query(AccountInfo_.isMobile.equal(isMobile))
                .orderDesc(AccountInfo_.lastTime)
                .build()
                .find()
        accountInfoList.forEach { ai ->
            ai?.let {
                list.add(ai.name)
            }
        }
        return list
    }

    /**
     * Each non-empty argument deletes every record with exactly that name, whatever its isMobile
     * flag.
     */
    fun dropUser(username: String?, mobile: String?) {
        val box = getBox()
        if (!username.isNullOrEmpty()) {
            box.query(AccountInfo_.name.equal(username)).build().remove()
        }
        if (!mobile.isNullOrEmpty()) {
            box.query(AccountInfo_.name.equal(mobile)).build().remove()
        }
    }

}
