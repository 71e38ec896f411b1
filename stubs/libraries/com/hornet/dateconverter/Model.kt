// Stand-in for com.hornet.dateconverter's Model (Nepali date converter library): a date as DateConverter
// returns it, with a 0-based month.
package com.hornet.dateconverter

class Model(var year: Int, var month: Int, var day: Int)
