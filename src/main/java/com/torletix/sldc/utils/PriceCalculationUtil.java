/*
 * Moves a price up or down one rung of a price ladder. getNextPrice and getNextDecPrice work on
 * longs, with a step that widens as the number of digits grows, and the two Old methods do the
 * same on ints with a different ladder. Each bracket splits the decimal string of the price into a
 * leading part and a tail. It then either snaps the tail to the next mark or carries into the
 * leading part. The decreasing methods never return less than startPrice, which must parse as an
 * int, and no method keeps any state.
 */
package com.torletix.sldc.utils;

public class PriceCalculationUtil {

    /**
     * Prices below 1000, including zero and negatives, give 1000. Otherwise the result is the next
     * mark strictly above the price, with lower digits dropped. The step is 1000 up to 9999, then
     * the 2000/5000/8000 marks inside each 10000, then 10000, then 50000, then 500000.
     */
    public static long getNextPrice(long price) {
        long price_ = 1000;
        if (price >= 1000) {
            if (1000<= price && price < 10000) {
                // The leading digit plus one, times 1000: 3500 → 4000 and 9000 → 10000.
                String p= (price + "").substring(0, 1);
                price_ = 1000 * (Integer.parseInt(p) + 1);
            }
            else if (10000<= price && price < 100000) {
                // p1 is the ten-thousands digit and p2 the four digits below it, so the mark is
                // chosen on p2 alone: 31500 → "3" and "1500" → "3"+"2000" → 32000.
                String p1 = (price + "").substring(0, 1);
                String p2 = (price + "").substring(1);

                String p3="" ;
                String p4="";
                if (Integer.parseInt(p2) < 2000) {
                    p3 = "2000";
                } else if (Integer.parseInt(p2) >= 2000 && Integer.parseInt(p2) < 5000) {
                    p3 = "5000";
                } else if (Integer.parseInt(p2) >= 5000 && Integer.parseInt(p2) < 8000) {
                    p3 = "8000";
                } else {
                    // A tail of 8000 or more carries: p1 goes up by one and p3 stays empty, so
                    // 38500 → "4"+"0000" → 40000 and 98000 → 100000.
                    p1 = (Integer.parseInt(p1) + 1) + "";
                    p4 = "0000";
                }
                price_ = Integer.parseInt(p1 + p3 + p4);
            }
            else if (100000<= price && price < 1000000) {
                String p1 = (price + "").substring(0, 1);
                // Only the first two digits count here; everything below them is dropped.
                String p2 = (price + "").substring(1,2);

                String p3="" ;
                // A second digit of 9 carries into the first: 290000 → 300000.
                if ("9".equals(p2)) {
                    price_ = (Integer.parseInt(p1) + 1) * 100000;
                } else {
                    // For a second digit of 0–8, (p2+1)*10000 always has five digits, so appending
                    // it to p1 rebuilds a six-digit number: 234567 → "2"+"40000" → 240000.
                    p3 = (Integer.parseInt(p2) + 1)*10000 + "";
                    price_ = Integer.parseInt(p1 + p3 );
                }

            }
            else if (1000000<= price && price < 10000000) {
                // p1 is the first two digits and p2 the five below. 1234567 → 1250000 because the
                // tail is under 50000, 1260000 → 13 × 100000 = 1300000, and 9960000 → 10000000.
                String p1 = (price + "").substring(0, 2);
                String p2 = (price + "").substring(2);

                if (Long.parseLong(p2) < 50000) {
                   price_ = Long.parseLong(p1 + "50000");
                } else{
                    price_ = (Integer.parseInt(p1) + 1) * 100000;
                }
            }
            else {
                // p1 is everything above the last six digits and is parsed as a long: 12300000 →
                // 12500000, 12600000 → 13000000.
                String p1 = (price + "").substring(0, (price + "").length() - 6);
                String p2 = (price + "").substring((price + "").length() - 6);

                if (Long.parseLong(p2) < 500000) {
                   price_ = Long.parseLong(p1 + "" + 500000);
                } else{
                    price_ = (Long.parseLong(p1) + 1) * 1000000;
                }
            }

        }

        return price_;
    }

    /**
     * Below 1000 this adds 100, negatives included. Several brackets add a fixed amount instead of
     * snapping to marks: +1000 up to 9999, +5000 from 50000, +50000 from 500000, +100000 from one
     * million, +500000 from five million.
     */
    public static int getNextPriceOld(int price) {
        int price_ = 100;
        if (price < 1000) {
            price_= price + 100;
        }else if (1000<= price && price < 10000) {
            price_= price + 1000;
        } else if (10000<= price && price < 50000) {
            // The 2000/5000/8000 marks apply only from 10000 to 49999 here: 12000 → 15000, 48500 →
            // 50000.
            String p1 = (price + "").substring(0, 1);
            String p2 = (price + "").substring(1);

            String p3="" ;
            String p4="";
            if (Integer.parseInt(p2) < 2000) {
                p3 = "2000";
            } else if (Integer.parseInt(p2) >= 2000 && Integer.parseInt(p2) < 5000) {
                p3 = "5000";
            } else if (Integer.parseInt(p2) >= 5000 && Integer.parseInt(p2) < 8000) {
                p3 = "8000";
            } else {
                p1 = (Integer.parseInt(p1) + 1) + "";
                p4 = "0000";
            }
            price_= Integer.parseInt(p1 + p3 + p4);
        } else if (50000<= price && price < 100000) {
            price_= price + 5000;
        } else if (100000<= price && price < 500000) {
            String p1 = (price + "").substring(0, 1);
            String p2 = (price + "").substring(1);

            String p3="" ;
            String p4="";
            // The same marks one digit wider, on the five-digit tail: 123000 → "1"+"50000" →
            // 150000, and 185000 carries to 200000.
            if (Integer.parseInt(p2) < 20000) {
                p3 = "20000";
            } else if (Integer.parseInt(p2) >= 20000 && Integer.parseInt(p2) < 50000) {
                p3 = "50000";
            } else if (Integer.parseInt(p2) >= 50000 && Integer.parseInt(p2) < 80000) {
                p3 = "80000";
            } else {
                p1 = (Integer.parseInt(p1) + 1) + "";
                p4 = "00000";
            }
            price_= Integer.parseInt(p1 + p3 + p4);
        } else if (500000<= price && price < 1000000) {
            price_= price + 50000;
        } else  if (1000000<= price && price < 2000000) {
            price_= price + 100000;
        } else if (2000000<= price && price < 5000000) {
            // And again on the six-digit tail between two and five million: 2300000 → 2500000,
            // 4900000 → 5000000.
            String p1 = (price + "").substring(0, 1);
            String p2 = (price + "").substring(1);

            String p3="" ;
            String p4="";
            if (Integer.parseInt(p2) < 200000) {
                p3 = "200000";
            } else if (Integer.parseInt(p2) >= 200000 && Integer.parseInt(p2) < 500000) {
                p3 = "500000";
            } else if (Integer.parseInt(p2) >= 500000 && Integer.parseInt(p2) < 800000) {
                p3 = "800000";
            } else {
                p1 = (Integer.parseInt(p1) + 1) + "";
                p4 = "000000";
            }
            price_= Integer.parseInt(p1 + p3 + p4);
        } else {
            price_= price + 500000;
        }
        return price_;
    }


    /**
     * Brackets include their upper bound, so exactly 10000 falls in the thousands bracket and
     * gives 9000. Within a bracket the result is strictly below the price.
     */
    public static long getNextDecPrice(long price,String startPrice) {
        // Stays 0 for prices under 1000, which then return the larger of 0 and startPrice.
        long price_ = 0;
        if (price >= 1000) {
            if (1000<= price &&price <= 10000) {
                // Floors to the thousand, then goes one thousand lower if the price was already
                // exact: 3500 → 3000, 3000 → 2000.
                price_= price/1000;
                if(price%1000==0)
                    price_--;
                price_=price_*1000;
            } else if (10000 < price && price <= 100000) {

                // Uses marks 0/2000/5000/8000 inside each 10000. An exact multiple drops to the
                // previous 8000 mark: 30000 → 28000, 100000 → 98000.
                long frontNum= price/10000;
                if(price%10000==0) {
                    frontNum--;

                    price_+=8000;
                }else{
                   long temp=price%10000;
                    // A tail above 5000 and up to 8000 gives 5000, above 2000 and up to 5000 gives
                    // 2000, above 8000 gives 8000, and 2000 or less adds nothing. So 36000 →
                    // 35000, 35000 → 32000, 32000 → 30000, 38500 → 38000.
                    if(temp<=8000){
                        if( temp==8000 ||temp>5000){
                            price_+=5000;
                        }else if(temp==5000 ||temp>2000){
                            price_+=2000;
                        }
                    }else
                        price_+=8000;
                }
                price_+=frontNum*10000;


            }  else if (100000 < price && price <= 1000000) {
                // Floors to 10000, one step lower if exact: 245000 → 240000, 240000 → 230000,
                // 1000000 → 990000.
                price_= price/10000;
                if(price%10000==0)
                    price_--;
                price_=price_*10000;
            }   else if (1000000 < price && price < 10000000) {
                String p1 = (price + "").substring(0, 2);
                String p2 = (price + "").substring(2);

                // A zero tail borrows from p1: 1300000 → "12"+"50000" → 1250000. A tail up to
                // 50000 floors to p1 × 100000 (1250000 → 1200000), and a larger one drops to the
                // half mark (1260000 → 1250000).
                if (Long.parseLong(p2)==0) {
                    price_= Long.parseLong(Integer.parseInt(p1)-1 + "50000");
                }else if(Long.parseLong(p2)<=50000){
                    price_=Integer.parseInt(p1)*100000;
                }else{
                    price_= Long.parseLong(p1 + "" + 50000);
                }
            }
            else {
                // Exactly ten million fails the strict bound above and lands here. The same
                // half-step rule runs on the last six digits: 10000000 → 9500000, 12300000 →
                // 12000000.
                String p1 = (price + "").substring(0, (price + "").length() - 6);
                String p2 = (price + "").substring((price + "").length() - 6);

                if (Long.parseLong(p2)==0) {
                    price_= Long.parseLong(Integer.parseInt(p1)-1 + "500000");
                }else if(Long.parseLong(p2)<=500000){
                    price_=Long.parseLong(p1)*1000000;
                }else{
                    price_= Long.parseLong(p1 + "" + 500000);
                }
            }

        }

        // startPrice is a floor for the result; parseInt throws NumberFormatException when it is
        // not an int string.
        return (price_>= Integer.parseInt(startPrice))?price_: Integer.parseInt(startPrice);
    }

    /**
     * Int counterpart with its own brackets. Fixed decrements (500000 above five million, then
     * 100000, 50000, 5000, 1000, 100) alternate with bands that walk the 8/5/2/0 marks of a power
     * of ten.
     */
    public static int getNextDecPriceOld(int price,String startPrice) {
        if(price>5000000)
            price=price-500000;
        else if(price<=5000000&&  price>=2100000){
            int frontNum=price/1000000;
            int endNum=price%1000000;

            // Only remainders exactly on a mark move: 3000000 → 2800000, 2500000 → 2200000,
            // 2200000 → 2000000. Any other remainder, such as 300000, leaves the price as it was.
            if(endNum==0){
                frontNum--;
                endNum=800000;
            }else if(endNum==800000){
                endNum=500000;
            }else if(endNum==500000){
                endNum=200000;
            }else if( endNum==200000){
                endNum=0;
            }
            price=frontNum*1000000+endNum;
        }else if (price<2100000&&price>=1050000) {
            price=price-100000;
        }else if (price<1050000&&price>500000) {
            price=price-50000;
        }else if (price<=500000&&price>=105000) {
            // The same mark walk per 100000: 300000 → 280000, 180000 → 150000.
            int frontNum=price/100000;
            int endNum=price%100000;

            if(endNum==0){
                frontNum--;
                endNum=80000;
            }else if(endNum==80000){
                endNum=50000;
            }else if(endNum==50000){
                endNum=20000;
            }else if( endNum==20000){
                endNum=0;
            }
            price=frontNum*100000+endNum;
        }else if (price<105000&&price>50000) {
            price=price-5000;
        }else if (price<=50000&&price>=11000) {
            // And per 10000: 20000 → 18000, 15000 → 12000.
            int frontNum=price/10000;
            int endNum=price%10000;

            if(endNum==0){
                frontNum--;
                endNum=8000;
            }else if(endNum==8000){
                endNum=5000;
            }else if(endNum==5000){
                endNum=2000;
            }else if( endNum==2000){
                endNum=0;
            }
            price=frontNum*10000+endNum;
        }else if (price<11000&&price>=1100) {
            price=price-1000;
        }else if (price<1100) {
            price=price-100;
        }
        return (price>= Integer.parseInt(startPrice))?price: Integer.parseInt(startPrice);
    }

}
