/*
 * Models a response with an int ret and a data object that pairs user details with reward
 * settings. The user part has a username, an avatar and two default description strings. The
 * reward part has gold and cash, each a StepEntity with an int is_open and a float array of steps.
 * Unlike the result types elsewhere in this package, it does not extend BaseResultEntity and
 * declares ret itself.
 */
package com.pelmevex.app251437.entity.reward;

import java.io.Serializable;

public class RewardInfoEntity implements Serializable {
    /**
     * An int defaulting to 0 until set; no check of its value happens in this class.
     */
    private int ret;
    private DataEntity data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        private RewradUserInfoEntity user;
        private RewardOtherInfoEntity reward;

        public RewradUserInfoEntity getUser() {
            return user;
        }

        public void setUser(RewradUserInfoEntity user) {
            this.user = user;
        }

        public RewardOtherInfoEntity getReward() {
            return reward;
        }

        public void setReward(RewardOtherInfoEntity reward) {
            this.reward = reward;
        }

        public static class RewradUserInfoEntity implements Serializable {
            private String username;
            private String avatar;
            private String default_desc;
            private String default_placeholder_desc;

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getDefault_desc() {
                return default_desc;
            }

            public void setDefault_desc(String default_desc) {
                this.default_desc = default_desc;
            }

            public String getDefault_placeholder_desc() {
                return default_placeholder_desc;
            }

            public void setDefault_placeholder_desc(String default_placeholder_desc) {
                this.default_placeholder_desc = default_placeholder_desc;
            }
        }

        public static class RewardOtherInfoEntity implements Serializable {
            /**
             * gold and cash share the StepEntity type, so both expose the same is_open and step
             * fields.
             */
            private StepEntity gold;
            private StepEntity cash;

            public StepEntity getGold() {
                return gold;
            }

            public void setGold(StepEntity gold) {
                this.gold = gold;
            }

            public StepEntity getCash() {
                return cash;
            }

            public void setCash(StepEntity cash) {
                this.cash = cash;
            }

            public static class StepEntity implements Serializable {
                /**
                 * An int rather than a boolean like RewardDataEntity's openGold and openCash, so
                 * using it as a flag means comparing it to a chosen value.
                 */
                private int is_open;
                /**
                 * Holds the array reference from setStep without copying and is null until set, so
                 * a missing step array must be checked before its length is read.
                 */
                private float[] step;

                public int getIs_open() {
                    return is_open;
                }

                public void setIs_open(int is_open) {
                    this.is_open = is_open;
                }

                public float[] getStep() {
                    return step;
                }

                public void setStep(float[] step) {
                    this.step = step;
                }
            }
        }
    }
}
